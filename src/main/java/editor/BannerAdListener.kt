package editor

typealias BannerAdListener = listeners.BannerAdListener
