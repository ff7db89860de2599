// Stands in for the com.xiaopo.flying.sticker sticker view library (not served): its names lead to the app's own sticker canvas in package sticker.
package com.xiaopo.flying.sticker

typealias StickerView = sticker.StickerView

typealias TextSticker = sticker.TextSticker

typealias DrawableSticker = sticker.ImageSticker
