/*
 * Shows user uploads in a RecyclerView. The screen is drawn edge to edge, with the back-button
 * view padded by the system bar insets. onCreate sets up a ContentAdapter with mode 2 and an empty
 * item list, then enqueues a getUserUploads request. MultiResultCallback with 9 handles the
 * response.
 */
package com.dordevan.tamilpostermaker.UI.debug

import adapters.UserUploadCallback
import adapters.ContentAdapter

import api.ApiService

import app.auth.TemplateManager

import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import callbacks.MultiResultCallback

import com.dordevan.tamilpostermaker.R

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

import retrofit2.Retrofit

class UserUploadList : AppCompatActivity(), UserUploadCallback {
    val uploadList = java.util.ArrayList<Any>()
    lateinit var utility: TemplateManager
    var adapter: ContentAdapter? = null
    private lateinit var rv_useruploadlist: RecyclerView
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Edge-to-edge drawing lets content sit under the status and navigation bars, which is why
        // the insets listener below adds padding.
        enableEdgeToEdge()
        setContentView(R.layout.user_upload_activity_layout)
        rv_useruploadlist = findViewById(R.id.rv_useruploadlist)
        utility = TemplateManager(this)

        // The adapter receives a new list of its own, not uploadList.
        val contentAdapter = ContentAdapter(2).apply {
            this.items = java.util.ArrayList<Any>()
        }
        adapter = contentAdapter

        rv_useruploadlist.adapter = contentAdapter

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.backbtn_planes)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets them continue to be dispatched to the rest of
            // the view tree.
            insets
        }
        // Asynchronous request. MultiResultCallback with 9 receives the response.
        Retrofit.Builder()
                .baseUrl("https://backend.example/apps/TamilThumbnail/")
                .build()
                .create(ApiService::class.java)
                .getUserUploads()
                .enqueue(MultiResultCallback(this, 9) as retrofit2.Callback<okhttp3.ResponseBody>)
    }
}
