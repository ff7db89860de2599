/*
 * Lists poster templates fetched over the network and turns a chosen template's zip into an editor
 * session. onCreate binds the views and sends the template request, whose reply goes through
 * DispatchCallback into the view model. The RecyclerView adapter is built over the templates list,
 * and new data arrives through the observer on templatesLiveData. downloadEffect starts a zip
 * download through TemplateManager, with this activity set as its utilityCallback. The
 * downloadTemplate override then extracts the zip named by tempId and either shows a loaded
 * interstitial or opens MainActivity. The PreferenceStore user-type flag decides whether banner
 * and interstitial ads appear, and setAdsEnabled writes that flag.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import listeners.BannerAdListener
import app.listeners.AdLoadHandler
import app.listeners.LiveDataObserverAdapter
import app.listeners.MultiActionCallback
import app.listeners.ToolbarClickListener

import adapters.MultiTypeAdapter
import adapters.PosterSelectCallback

import com.google.android.gms.ads.AdRequest

import api.ApiService

import zip.PasswordZipFile

import net.lingala.zip4j.progress.ProgressMonitor

import app.auth.TemplateManagerListener
import app.auth.FileType
import app.auth.PreferenceStore
import app.auth.TemplateManager

import viewmodels.PostersListViewModel

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.zzbkv
import com.google.android.material.appbar.AppBarLayout
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.interstitial.InterstitialAd

import app.dispatch2.DispatchCallback

import databinding.PostersListBinding

import retrofit2.Retrofit

import app.delegate.TaggedDelegate

import androidx.viewbinding.ViewBindings

import network.RetrofitFactory

/**
 * Lists poster templates and downloads a template zip. After extracting it, the activity either
 * shows an interstitial ad or opens MainActivity. It also receives the PosterSelectCallback and
 * TemplateManagerListener callbacks.
 */
class PostersListActivity :
    AppCompatActivity(),
    PosterSelectCallback,
    TemplateManagerListener {

    lateinit var binding: PostersListBinding
    lateinit var viewmodel: PostersListViewModel
    lateinit var templatesAdapter: MultiTypeAdapter
    /**
     * The adapter holds this same list instance, so what is in it is what the RecyclerView can
     * show.
     */
    val templates: ArrayList<Any> = ArrayList()
    /**
     * Starts empty. downloadTemplate takes both the zip name and the folder to extract from it, so
     * it must name the chosen template before that callback runs.
     */
    var tempId: String = ""
    lateinit var utility: TemplateManager
    lateinit var sharedPref: PreferenceStore
    /**
     * While this is null, downloadTemplate skips the interstitial and opens MainActivity directly.
     */
    var interstitialAd: zzbkv? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; fail when a required child view is missing
        val view = layoutInflater.inflate(2131558440, null, false)
        // missingId always holds the ID of the view about to be checked, so the exception below
        // names the first required view that is absent. Each passed check moves it on to the next
        // ID.
        var missingId = 2131361814
        var inflated: PostersListBinding? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361814) != null) {
            missingId = 2131361874
            val adView = ViewBindings.findChildViewById<AdView>(view, 2131361874)
            if (adView != null) {
                missingId = 2131362305
                val removeAd = ViewBindings.findChildViewById<ImageView>(view, 2131362305)
                if (removeAd != null) {
                    missingId = 2131362529
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362529)
                    if (progressBar != null) {
                        missingId = 2131362591
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362591)
                        if (recyclerView != null) {
                            missingId = 2131362774
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362774)
                            if (toolbar != null) {
                                missingId = 2131362808
                                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362808)
                                if (titleText != null) {
                                    // Built only when all seven lookups have found their views.
                                    inflated = PostersListBinding(
                                        view as ConstraintLayout,
                                        adView,
                                        removeAd,
                                        progressBar,
                                        recyclerView,
                                        toolbar,
                                        titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding can only mean that some lookup failed, and missingId names that view's
        // resource.
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        TemplateManager.initialized

        PosterUtils.applySystemBarPadding(binding.root as ConstraintLayout)

        viewmodel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        )[PostersListViewModel::class.java]

        // Builds a new Retrofit service on every onCreate, so a recreated activity fetches the
        // template list again.
        val service = RetrofitFactory.create(
            Retrofit.Builder()
                .baseUrl("https://posters.example/studio/TamilThumb/"),
            "build(...)",
            ApiService::class.java
        ) as ApiService

        // The response reaches the view model through DispatchCallback. The adapter starts out over
        // the still-empty templates list, and the observer on templatesLiveData feeds it later.
        service.fetchTemplates()
            .enqueue(DispatchCallback(viewmodel, 17))

        setSupportActionBar(binding.toolbar)
        val list = supportActionBar!!
        list.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(resources.getDrawable(R.drawable.back_icon))
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 0))

        // utility and sharedPref are created after the fetch is enqueued. Their first uses are the
        // ad block below and the download callbacks.
        utility = TemplateManager(this)
        utility.utilityCallback = this
        sharedPref = PreferenceStore(this)

        // Preload an interstitial ad
        val adRequest = AdRequest(TaggedDelegate(11))
        // Preloads an interstitial. The result is handed to AdLoadHandler(this, 1), and
        // downloadTemplate shows an ad only once interstitialAd is non-null.
        MobileAds.initialize(this)
        InterstitialAd.load(
            this,
            "YOUR_AD_UNIT_ID",
            adRequest,
            AdLoadHandler(this, 1)
        )


        (binding.removead as ImageView).setOnClickListener(ToolbarClickListener(this, 1))
        // A true user-type flag hides the remove-ad icon and the banner and skips the banner
        // request. Otherwise the icon is made visible (0 is View.VISIBLE, 8 is View.GONE) and the
        // banner loads with its listener.
        if (sharedPref.isUserType()) {
            (binding.removead as ImageView).setVisibility(8)
            (binding.adView as AdView).setVisibility(8)
        } else {
            (binding.removead as ImageView).visibility = 0
            (binding.adView as AdView).loadAd(AdRequest(TaggedDelegate(11)))
            (binding.adView as AdView).adListener = BannerAdListener(this, 1)
        }

        val arrayList = templates
        // This activity serves as both the activity context and the PosterSelectCallback for item
        // selection.
        val multiTypeAdapter =
            MultiTypeAdapter(arrayList, this, this)
        this.templatesAdapter = multiTypeAdapter
        binding.recyclerView.setAdapter(templatesAdapter)

        viewmodel.templatesLiveData.observe(
            this,
            LiveDataObserverAdapter(
                MultiActionCallback(this, 1),
                0
            )
        )
    }

    /**
     * Builds the zip URL from effect_name plus ".zip" under the Templates folder and hands it to
     * TemplateManager as a TEMPLATE download named effect_name. For effect_name "abc" the file
     * requested is abc.zip.
     */
    fun downloadEffect(effect: Effects) {
        val templateId = tempId
        if (templateId != null) {
            val url = RetrofitFactory.buildUrl(
                "https://posters.example/studio/TamilThumb/Templates//",
                effect.effect_name,
                ".zip"
            )
            TemplateManager.startDownload(utility,
                url,
                effect.effect_name.toString(),
                FileType.TEMPLATE
            )
        }
    }

    override fun onAdDismissed() {}

    /**
     * A true value makes isUserType true. The banner is hidden from the next onCreate on, and
     * downloadTemplate stops showing interstitials at once.
     */
    override fun setAdsEnabled(removeAds: Boolean) {
        sharedPref.setUserType(removeAds)
    }

    /**
     * Opens templatesPath + tempId + ".zip" with the password and extracts only the entry tempId +
     * "/" into the templates folder. For tempId "t42" that is t42.zip and its folder t42/. Only
     * the SUCCESS and ERROR statuses lead to an action, and any other status does nothing.
     */
    override fun downloadTemplate(path: String) {
        val templateId = tempId
        try {
            val zipFile = PasswordZipFile(
                utility.getTemplatesPath() + templateId + ".zip",
                "YOUR_ZIP_PASSWORD".toCharArray()
            )
            zipFile.extractFile(templateId + "/", utility.getTemplatesPath())

            if (zipFile.result.status == ProgressMonitor.Result.SUCCESS) {
                // Shows an interstitial only when one is loaded and the user-type flag is false.
                // This path returns without starting MainActivity.
                if (!(interstitialAd == null || sharedPref.isUserType())) {
                    val ad = interstitialAd ?: return
                    ad.show(this)
                    return
                }
                // With no ad shown, a new interstitial is requested for the next download, and the
                // editor opens at once with the template ID.
                val adRequest = AdRequest(
                    TaggedDelegate(11)
                )
                MobileAds.initialize(this)
                InterstitialAd.load(
                    this,
                    "YOUR_AD_UNIT_ID",
                    adRequest,
                    AdLoadHandler(this, 1)
                )

                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("templateID", templateId)
                startActivity(intent)
            } else if (zipFile.result.status == ProgressMonitor.Result.ERROR) {
                utility.showToast("Sorry! Something went wrong. Please try again")
            }
        } catch (e: Exception) {
            // Failures during extraction are printed and shown with the same toast as an ERROR
            // status.
            e.printStackTrace()
            utility.showToast("Sorry! Something went wrong. Please try again")
        }
    }
}
