/*
 * Shows template categories as tabs over a ViewPager2, titled by the app type stored in
 * PreferenceStore. Categories come from the "CATEGORY" intent extra when it is non-empty, or else
 * from a Retrofit request whose response goes to DispatchCallback. Users for whom isUserType() is
 * false see a pro icon and a banner ad. Billing results reach setAdsEnabled and are saved as the
 * user type, which both this screen and TemplateFragment read. As the effect callback, selecting
 * an effect opens MainActivity, and deleting one rewrites the saved list and removes the effect's
 * files.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import adapters.CategoryPagerAdapter
import adapters.EffectCallback
import com.google.android.gms.ads.AdRequest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import androidx.appcompat.app.AppCompatActivity
import billing.PurchaseListener
import com.android.billingclient.api.BillingResult
import databinding.TemplateListBinding
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.dordevan.tamilpostermaker.support.GradientTextView
import app.delegate.CallbackAdapter
import app.delegate.TaggedDelegate
import listeners.BannerAdListener
import app.listeners.TemplateListClickListener
import com.google.gson.Gson
import app.dispatch2.DispatchCallback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import support.AppType
import app.auth.TemplateManagerListener
import app.auth.PreferenceStore
import app.auth.TemplateManager
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBindings
import java.io.File

/**
 * Registered both as TemplateManager's callback and as its purchase listener in onCreate.
 */
class TemplateListActivity : AppCompatActivity(), EffectCallback, PurchaseListener, TemplateManagerListener {
    lateinit var binding: TemplateListBinding
    lateinit var utility: TemplateManager
    /**
     * Its positions must match the indexes that deleteTemplate receives, because the saved list is
     * rebuilt from it.
     */
    val effectsList = ArrayList<Effects>()
    lateinit var sharedPref: PreferenceStore

    /**
     * Replaced by the "CATEGORY" extra when it is present; its size picks the loading path in
     * onCreate.
     */
    var categoryList: ArrayList<String> = ArrayList()
    var typeList: ArrayList<String> = ArrayList()
    /**
     * Sent as the second argument of fetchCategories.
     */
    val thumbnailType: String = "tamil"
    var posterList: ArrayList<String> = ArrayList()
    var invitationList: ArrayList<String> = ArrayList()
    lateinit var pagerAdapter: CategoryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; each required child is then looked up, and a missing one
        // throws.
        val view = layoutInflater.inflate(2131558445, null, false)
        // Required child views; a missing one is reported by its resource name
        ViewBindings.findChildViewById(view, 2131361814) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131361814))
        val adView = ViewBindings.findChildViewById(view, 2131361874) as AdView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131361874))
        val firstIcon = ViewBindings.findChildViewById(view, 2131362285) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362285))
        val proIcon = ViewBindings.findChildViewById(view, 2131362305) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362305))
        val lastIcon = ViewBindings.findChildViewById(view, 2131362311) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362311))
        val progressBar = ViewBindings.findChildViewById(view, 2131362530) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362530))
        ViewBindings.findChildViewById(view, 2131362591) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362591))
        ViewBindings.findChildViewById(view, 2131362724) as Switch?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362724))
        val tabLayout = ViewBindings.findChildViewById(view, 2131362726) as TabLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362726))
        val toolbar = ViewBindings.findChildViewById(view, 2131362774) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362774))
        val titleText = ViewBindings.findChildViewById(view, 2131362838) as GradientTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362838))
        val viewPager = ViewBindings.findChildViewById(view, 2131362897) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362897))

        // The binding is filled by hand from the views found above; a root that is not a
        // ConstraintLayout throws ClassCastException.
        val templateListBinding = TemplateListBinding()
        templateListBinding.root = view as ConstraintLayout
        templateListBinding.adView = adView
        templateListBinding.firstIcon = firstIcon
        templateListBinding.proIcon = proIcon
        templateListBinding.lastIcon = lastIcon
        templateListBinding.progressBar = progressBar
        templateListBinding.tabLayout = tabLayout
        templateListBinding.toolbar = toolbar
        templateListBinding.titleText = titleText
        templateListBinding.viewPager = viewPager
        binding = templateListBinding

        setContentView(binding.root)
        TemplateManager.initialized
        // Applies the system bar padding to the root once it is the content view.
        PosterUtils.applySystemBarPadding(binding.root)
        utility = TemplateManager(this)
        sharedPref = PreferenceStore(this)

        intent.getStringArrayListExtra("CATEGORY")?.let { categoryList = it }
        // The cast throws ClassCastException if "TYPE" holds another Serializable; the value is
        // not kept, since the title below comes from PreferenceStore.
        intent.getSerializableExtra("TYPE")?.let { it as AppType }

        utility.utilityCallback = this
        // Purchase results come to onPurchaseResult, which ignores them.
        utility.initPurchase(this)
        setSupportActionBar(binding.toolbar)
        // Throws if setSupportActionBar left no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(resources.getDrawable(R.drawable.back_arrow))
        // Tag 0 selects the back action inside TemplateListClickListener.
        binding.toolbar.setNavigationOnClickListener(TemplateListClickListener(this, 0))

        // App types not listed keep the layout's default title.
        when (sharedPref.getAppType()) {
            AppType.THUMBNAIL -> {
                (binding.titleText as GradientTextView).setText("Thumbnails")
            }

            AppType.POSTER -> {
                (binding.titleText as GradientTextView).setText("Posters")
            }

            AppType.INVITATION -> {
                (binding.titleText as GradientTextView).setText(resources.getString(R.string.text_invitation))
            }

            else -> {}
        }

        pagerAdapter = CategoryPagerAdapter(this, true)
        (binding.viewPager as ViewPager2).adapter = pagerAdapter

        (binding.proIcon as ImageView).setOnClickListener(TemplateListClickListener(this, 3))

        // When isUserType() is true, both the pro icon and the banner are hidden and no ad request
        // is made.
        if (sharedPref.isUserType()) {
            (binding.proIcon as ImageView).visibility = View.GONE
            (binding.adView as AdView).visibility = View.GONE
        } else {
            (binding.proIcon as ImageView).setVisibility(View.VISIBLE)
            // Built the same way as the request in TemplateFragment; load events go to
            // BannerAdListener with tag 2.
            val adRequest = AdRequest(TaggedDelegate(11))
            (binding.adView as AdView).a(adRequest)
            (binding.adView as AdView).setAdListener(BannerAdListener(this, 2))
        }

        (binding.viewPager as ViewPager2).offscreenPageLimit = 1
        // A non-empty extra skips the network call and tabs are built at once. Otherwise the
        // progress bar shows while categories are fetched for "thumbnail" and "tamil". The
        // response goes to DispatchCallback with tag 3.
        if (categoryList.size > 0) {
            // The categories must be on the adapter before setupTabs, because the tab count read
            // there depends on them.
            pagerAdapter.categories = categoryList
            pagerAdapter.notifyDataSetChanged()
            setupTabs()
        } else {
            // This path only starts the request and does not call setupTabs.
            binding.progressBar.visibility = View.VISIBLE
            Retrofit.Builder().baseUrl("https://files.example/apps/TamilThumbnail/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .fetchCategories("thumbnail", thumbnailType)
                .enqueue(DispatchCallback(this, 3))
        }

        (binding.firstIcon as ImageView).setOnClickListener(TemplateListClickListener(this, 1))
        (binding.lastIcon as ImageView).setOnClickListener(TemplateListClickListener(this, 2))
    }

    override fun onPurchaseResult(p0: BillingResult, list: List<*>?) {}

    /**
     * Opens the editor directly with the effect name under "templateID", with no download step.
     */
    override fun onEffectSelected(effect: Effects) {
        val intent = Intent(this@TemplateListActivity, MainActivity::class.java)
        intent.putExtra("templateID", effect.effect_name)
        startActivity(intent)
    }

    override fun deleteTemplate(index: Int, templateId: String?) {
        // Throws IndexOutOfBoundsException when index is outside effectsList.
        effectsList.removeAt(index)

        val jsonConverter = Gson()
        // The saved list holds fixed success and message values plus every remaining effect.
        val list = MainTemplateList()
        list.success = "Sucess"
        list.message = "1"
        list.effects_list = ArrayList()
        list.effects_list?.addAll(effectsList)

        utility.saveTemplateList(jsonConverter, list, true)

        // A null templateId updates the saved list but leaves all files on disk.
        if (templateId != null) {
            // With templateId "abc" this targets "abc.zip" and the folder "abc" in the templates
            // directory, plus "previewthumb/abc.webp".
            val directory = File(utility.getTemplatesPath().toString())
            val fileName = "$templateId.zip"
            val file = File(directory, fileName)
            val foldername = File(directory, templateId)
            val webpFile = File(
                utility.getTemplatesPath() + "/previewthumb/" + templateId + ".webp"
            )
            // Each file is checked first, so missing files are skipped; the results of the deletes
            // are not checked.
            if (file.exists())
                file.delete()
            if (webpFile.exists())
                webpFile.delete()

            if (foldername.exists())
                // The extracted folder is removed together with its contents.
                foldername.deleteRecursively()
        }
    }

    override fun onAdDismissed() {
        TODO()
    }

    override fun downloadTemplate(folderName: String) {
        TODO()
    }

    override fun setAdsEnabled(dataSaved: Boolean) {
        // Stores the billing outcome as the user type, which controls ads and pro access on later
        // screens.
        sharedPref.setUserType(dataSaved)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    fun setupTabs() {
        // The tab strip stays hidden until categories are ready.
        binding.tabLayout.visibility = View.VISIBLE

        // CallbackAdapter with tag 4 sets up each tab as the mediator creates it.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, CallbackAdapter(this, 4)
        ).attach()
        // Two categories give centered fixed tabs; three or more give scrollable tabs that fill
        // the strip.
        if (binding.tabLayout.tabCount < 3) {
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

}
