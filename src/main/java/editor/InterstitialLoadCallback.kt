package editor

typealias InterstitialLoadCallback = app.listeners.AdLoadHandler
