package web

import android.webkit.WebViewClient

// The web view client of a screen that shows web images; kind tells the screens apart.
class WebImageClient(val activity: Any, val kind: Int) : WebViewClient()
