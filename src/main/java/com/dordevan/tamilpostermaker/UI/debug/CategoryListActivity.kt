/*
 * Shows a category list fed by a network request and also opens a web page in a WebView. onCreate
 * makes the progress bar visible and connects a MultiTypeAdapter over categoryList. It then
 * enqueues a "thumbnail" template request for the fixed language, and ApiCallback with 7 handles
 * the reply later on another path. The WebView loads Photopea with a PSD file URL passed in the
 * page fragment.
 */
package com.dordevan.tamilpostermaker.UI.debug

import web.WebImageClient

import adapters.MultiTypeAdapter

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebViewClient

import app.util.PosterUtils

import androidx.appcompat.app.AppCompatActivity

import java.net.URLEncoder
import java.util.ArrayList

import databinding.ActivityBinding
import api.ApiService
import network.ApiCallback
import app.auth.TemplateManager
import app.delegate.CallbackAdapter

import retrofit2.Retrofit

class CategoryListActivity : AppCompatActivity() {
    /**
     * Lazy creation defers TemplateManager until first use, when the activity can already act as a
     * Context.
     */
    val utility: TemplateManager by lazy { TemplateManager(this) }
    val categoryList = java.util.ArrayList<Any>()
    val binding: ActivityBinding by lazy { ActivityBinding.inflate(layoutInflater) }
    private val language: String = "tamil"
    var adapter: MultiTypeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        binding.progressBar.visibility = View.VISIBLE
        adapter = MultiTypeAdapter(categoryList, this, CallbackAdapter(this, 0))
        binding.recyclerView.adapter = adapter

        // enqueue returns at once, so the setup below runs before any response arrives.
        Retrofit.Builder()
            .baseUrl("https://backend.example/apps/TamilThumbnail/")
            .build()
            .create(ApiService::class.java)
            .getTemplates("thumbnail", language)
            .enqueue(ApiCallback(this, 7))


        PosterUtils.applySystemBarPadding(binding.root)


        binding.webView.settings.javaScriptEnabled = true
        // The page is a third party's: it gets no file access and no bridge into the app.
        binding.webView.settings.allowFileAccess = false
        binding.webView.webViewClient = WebImageClient(this, 0)
        // The fragment is the percent-encoded JSON {"files":["..."]}. The inner URL goes through
        // URLEncoder, so ":" becomes %3A and "/" becomes %2F, which keeps it from breaking the
        // fragment.
        val urlPhotoPea =
            "https://www.photopea.com/#%7B%22files%22:[%22" + URLEncoder.encode(
                "https://backend.example/Typomate/PrivacyPolicy/testpsd.psd",
                "UTF-8"
            ) + "%22]%7D"
        Log.d("MYTAG", "onCreate: $urlPhotoPea")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(urlPhotoPea)
    }
}
