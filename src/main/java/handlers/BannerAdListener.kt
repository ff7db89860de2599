package handlers

typealias BannerAdListener = listeners.BannerAdListener
