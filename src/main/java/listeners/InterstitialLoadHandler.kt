package listeners

typealias InterstitialLoadHandler = app.listeners.AdLoadHandler
