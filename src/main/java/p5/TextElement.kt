package p5

typealias TextElement = app.sticker2.TextElement
typealias TextElementView = app.sticker2.TextElementView
