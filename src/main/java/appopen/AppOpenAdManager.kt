package appopen

// Holder of the app-open ad; kind tells its users apart. No app-open ad is loaded here.
class AppOpenAdManager(val kind: Int)
