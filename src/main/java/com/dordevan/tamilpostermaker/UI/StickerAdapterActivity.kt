/*
 * Shows a pager of sticker categories with tabs and hands the chosen sticker's path back to the
 * screen that opened it. onCreate inflates the layout, checks each required child view, builds the
 * binding, then sets up the toolbar and attaches pagerAdapter to the ViewPager2. When
 * TemplateManager.activeDownloads has entries, the categories come from that list and setupTabs
 * runs at once. Otherwise a progress bar is shown and a sticker request is enqueued, with a
 * CallbackAdapter built on this activity receiving the response. A pick reported through
 * onStickerSelected sets the activity result and finishes the screen.
 */
package com.dordevan.tamilpostermaker.UI

import adapters.StickerSelectCallback
import adapters.StickerPagerAdapter
import api.ApiService
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.delegate.CallbackAdapter
import app.delegate.TaggedDelegate
import app.util.PosterUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.InputTextAndStickerBinding
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickDispatcher
import app.auth.TemplateManager
import network.RetrofitFactory
import retrofit2.Retrofit
import androidx.viewbinding.ViewBindings

/**
 * Acts as the StickerSelectCallback; onStickerSelected is the only way shown here that the screen
 * ends with a result.
 */
class StickerAdapterActivity : AppCompatActivity(), StickerSelectCallback {

    /**
     * Assigned in onCreate only after every required view is found; getBinding throws if it is
     * read earlier, because the property is lateinit.
     */
    private lateinit var binding: InputTextAndStickerBinding
    var helper: TemplateManager? = null
    lateinit var pagerAdapter: StickerPagerAdapter
    /**
     * Starts empty and is filled from TemplateManager.activeDownloads in onCreate, then handed to
     * pagerAdapter.categories.
     */
    var items: ArrayList<Any>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = getLayoutInflater().inflate(2131558443, null, false)

        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361814
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361814) != null) {
            missingId = 2131362530
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362530)
            if (progressBar != null) {
                missingId = 2131362589
                if (ViewBindings.findChildViewById<RecyclerView>(view, 2131362589) != null) {
                    missingId = 2131362727
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362727)
                    if (tabLayout != null) {
                        missingId = 2131362774
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362774)
                        if (toolbar != null) {
                            missingId = 2131362898
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362898)
                            if (viewPager != null) {
                                // Reached only when all six lookups returned a view; otherwise
                                // control falls through to the throw after the nested ifs.
                                binding = InputTextAndStickerBinding(view as ConstraintLayout, progressBar, tabLayout, toolbar, viewPager, 2)
                                setContentView(getBinding().root)

                                TemplateManager.initialized
                                val root = getBinding().root

                                PosterUtils.applySystemBarPadding(root)

                                setSupportActionBar(getBinding().toolbar as Toolbar)
                                val actionBar = supportActionBar
                                // The !! throws if supportActionBar is null, so the toolbar must be
                                // set up by setSupportActionBar just above.
                                actionBar!!.setDisplayHomeAsUpEnabled(true)
                                (getBinding().toolbar as Toolbar).setNavigationIcon(getResources().getDrawable(2131230975))
                                (getBinding().toolbar as Toolbar).setNavigationOnClickListener(ClickDispatcher(this, 1))
                                (getBinding().toolbar as Toolbar).setTitle("")

                                helper = TemplateManager(this)

                                val layoutManager = GridLayoutManager(this, 1)


                                pagerAdapter = StickerPagerAdapter(this, false)


                                (getBinding().viewPager as ViewPager2).adapter = pagerAdapter


                                val downloads = TemplateManager.activeDownloads
                                // Cached downloads take priority: a non-empty list means no
                                // network request is made and onCreate returns here, while a null
                                // or empty list falls through to the request below.
                                if (downloads != null && downloads.size > 0) {
                                    items?.addAll(TemplateManager.activeDownloads)
                                    val adapter = pagerAdapter
                                    val value = items
                                    if (value != null) {
                                        adapter.categories = value
                                        adapter.refresh()
                                    }
                                    setupTabs()
                                    return
                                }
                                (getBinding().progressBar as ProgressBar).visibility = View.VISIBLE
                                val apiService = RetrofitFactory.create(Retrofit.Builder().baseUrl("https://api.example/apps/TamilThumbnail/"), "build(...)", ApiService::class.java) as ApiService

                                val call = apiService.getStickers()

                                (call as retrofit2.Call<Any?>).enqueue(CallbackAdapter(this, 3))
                                return
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed; for example, if the toolbar lookup
        // returns null, the toolbar's id is still stored when this line runs.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStickerSelected(stickerPath: String) {
        val intent = Intent()
        intent.putExtra("stickerPath", stickerPath)
        // The caller receives result code 1009 with the path in the stickerPath extra, and finish
        // closes the screen straight after.
        setResult(1009, intent)
        finish()
    }

    fun getBinding(): InputTextAndStickerBinding {
        return binding
    }

    /**
     * Links the tab strip to the pager, then picks tab gravity and mode from the number of tabs
     * that result.
     */
    fun setupTabs() {
        (getBinding().tabLayout as TabLayout).visibility = View.VISIBLE

        val tabLayout = getBinding().tabLayout as TabLayout
        val viewPager = getBinding().viewPager as ViewPager2
        val tabConfigurator = TaggedDelegate(this, 3)

        // attach creates the tabs from the pager's adapter, so tabCount is read only after it.
        TabLayoutMediator(tabLayout, viewPager, tabConfigurator).attach()
        val tabCount = (getBinding().tabLayout as TabLayout).tabCount
        // Fewer than three tabs sit centered in a fixed row, and three or more fill and scroll;
        // two tabs give GRAVITY_CENTER with MODE_FIXED, and five give GRAVITY_FILL with
        // MODE_SCROLLABLE.
        if (tabCount < 3) {
            (getBinding().tabLayout as TabLayout).tabGravity = TabLayout.GRAVITY_CENTER
            (getBinding().tabLayout as TabLayout).tabMode = TabLayout.MODE_FIXED
        } else {
            (getBinding().tabLayout as TabLayout).tabGravity = TabLayout.GRAVITY_FILL
            (getBinding().tabLayout as TabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        }
    }
}
