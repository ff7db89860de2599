/*
 * An activity that shows the ratio picker. It inflates its layout, binds the required child views
 * by hand and sets up the toolbar. It then fills a RecyclerView from covers.json. The toolbar
 * navigation, the button and the image each get a RatioClickListener told apart by an int
 * argument, 0, 1 or 2. The activity passes itself to the adapter as the RatioPicker.
 */
package com.dordevan.tamilpostermaker.UI

import adapters.MultiTypeAdapter
import adapters.RatioPicker

import com.google.gson.Gson

import app.auth.TemplateManager

import app.listeners.RatioClickListener

import kotlin.requireNotNull

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.util.PosterUtils
import com.google.android.material.appbar.AppBarLayout
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.covers.covers

import androidx.appcompat.app.AppCompatActivity

import databinding.ChooseRatioBinding

import androidx.viewbinding.ViewBindings

class ChooseRatioActivity : AppCompatActivity(), RatioPicker {
    lateinit var utility: TemplateManager
    lateinit var ratioAdapter: MultiTypeAdapter
    /**
     * Typed as Any so the multi-type adapter can hold mixed items. The adapter is handed this same
     * list, which later receives the parsed covers.
     */
    val ratios = ArrayList<Any>()
    lateinit var binding: ChooseRatioBinding

    companion object {
        /**
         * Passed as the SharedPreferences mode; 0 equals Context.MODE_PRIVATE.
         */
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so it is attached only by setContentView.
        val view = layoutInflater.inflate(2131558431, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131361814
        val inflatedBinding = run findViews@{
            // The app bar and the two text views are only checked for presence; the binding does
            // not keep them.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) == null) return@findViews null
            missingId = 2131362013
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@findViews null
            missingId = 2131362169
            val firstEditText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@findViews null
            missingId = 2131362172
            val secondEditText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@findViews null
            missingId = 2131362287
            val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews null
            missingId = 2131362588
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@findViews null
            missingId = 2131362774
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@findViews null
            missingId = 2131362805
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@findViews null
            missingId = 2131362806
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@findViews null
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ChooseRatioBinding(
                view as ConstraintLayout,
                button,
                firstEditText,
                secondEditText,
                imageView,
                recyclerView,
                toolbar
            )
        }
        if (inflatedBinding == null) {
            // The name of whichever id failed last is reported, so the error points at the first
            // missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflatedBinding
        setContentView(binding.root)
        TemplateManager.initialized
        PosterUtils.applySystemBarPadding(binding.root)


        setSupportActionBar(binding.toolbar)
        // The !! throws NullPointerException if supportActionBar is null.
        val supportActionBar = supportActionBar!!
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_close)
        // Argument 0 marks the navigation (close) click for the listener.
        binding.toolbar.setNavigationOnClickListener(
            RatioClickListener(
                this,
                0
            )
        )

        // Created before the asset read below, which depends on it.
        utility = TemplateManager(this)

        val sharedPrefs = getSharedPreferences(
            "TamilThumb",
            DEFAULT_MODE
        )
        sharedPrefs.edit()

        ratioAdapter = MultiTypeAdapter(ratios, this, this)
        binding.recyclerView.adapter = ratioAdapter

        val converter = Gson()
        // If fromJson returns null, requireNotNull throws IllegalArgumentException, so the list
        // never holds a null item.
        ratios.add(requireNotNull(converter.fromJson(
            utility.readAssetText("covers.json"),
            covers::class.java
        )))
        // Argument 1 marks the button click; the image below uses 2.
        binding.button.setOnClickListener(
            RatioClickListener(
                this,
                1
            )
        )
        binding.imageView.setOnClickListener(
            RatioClickListener(
                this,
                2
            )
        )
    }
}
