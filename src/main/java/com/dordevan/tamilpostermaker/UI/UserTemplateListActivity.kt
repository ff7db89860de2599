/*
 * Lists user-uploaded templates in a two-column vertical staggered grid. onCreate sets up the
 * toolbar and adapter, then asks UserTemplateViewModel for page 1. It observes filteredList,
 * templateList, loadingState and the sign-in LiveData through helper objects that hold this
 * activity. A RecyclerScrollListener is attached for paging, and isNearBottom reports when the
 * grid's end is close. currentPage, pageCount, items and isLoading are public fields those helpers
 * can reach. As TemplateManager's utilityCallback, downloadTemplate(String) extracts a finished
 * template, and openTemplate then opens MainActivity with its id or shows an interstitial.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import contracts.ResultContract
import adapters.UserTemplateAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.auth.AdPolicy
import app.auth.TemplateManagerListener
import app.auth.GoogleSignInHelper
import app.auth.TemplateManager
import app.listeners.AdLoadHandler
import app.listeners.ClickDispatcher
import app.listeners.FunctionObserver
import app.listeners.RecyclerScrollListener
import app.listeners.SignInObserver
import app.listeners.TaggedCallback
import app.listeners.UserTemplateListCallback
import app.remote.UserTemplateViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.zzbkv
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.userTemplate.userUploadData
import databinding.UserTemplateListBinding
import androidx.appcompat.app.AppCompatActivity
import app.delegate.TaggedDelegate

class UserTemplateListActivity : AppCompatActivity(), TemplateManagerListener {
    /**
     * Assigned in onCreate before the grid uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userTemplateAdapter: UserTemplateAdapter

    val binding: UserTemplateListBinding by lazy { UserTemplateListBinding.inflate(layoutInflater) }
    private val adPolicy: AdPolicy by lazy { AdPolicy(this) }

    val downloadManager: TemplateManager by lazy { TemplateManager(this) }
    /**
     * ViewModelProvider(this) returns the same UserTemplateViewModel across configuration changes
     * of this activity, so its LiveData outlives a rotation.
     */
    val templateViewModel: UserTemplateViewModel by lazy { ViewModelProvider(this)[UserTemplateViewModel::class.java] }

    var currentPage: Int = 1
    val templateId: String = ""

    var interstitialAd: zzbkv? = null

    var selectedUpload: userUploadData? = null

    val signInHelper get() = GoogleSignInHelper

    var pageCount = 0

    val items = ArrayList<Any>()

    var isLoading = false

    companion object {
        @JvmStatic
        fun isNearBottom(activity: UserTemplateListActivity, layoutManager: StaggeredGridLayoutManager): Boolean {
            val visibleThreshold = 2
            // Last completely visible item position of every span
            val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)

            val lastVisibleItem = if (lastVisibleItemPositions.isEmpty()) {
                0
            } else {
                lastVisibleItemPositions.maxOrNull() ?: 0
            }

            val totalItemCount = layoutManager.itemCount

            // With 20 items, a furthest position of 18 gives 18 >= 18, true, while 17 gives false;
            // an empty grid gives 0 >= -2, so true.
            return lastVisibleItem >= totalItemCount - visibleThreshold
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Toolbar setup
        setSupportActionBar(binding.toolbar)
        // The !! throws if setSupportActionBar did not install an action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val drawable = getResources().getDrawable(R.drawable.arrow_back)
        binding.toolbar.setNavigationIcon(drawable)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 2))

        // Pass reference to manager
        downloadManager.utilityCallback = this@UserTemplateListActivity
        PosterUtils.applySystemBarPadding(binding.root)
        userTemplateAdapter = UserTemplateAdapter()
        binding.recyclerView.setAdapter(userTemplateAdapter)
        binding.recyclerView.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))

        // Fetch initial posts
        templateViewModel.getNewUserTemplate(1)


        // Observe template data
        templateViewModel.filteredList?.observe(this@UserTemplateListActivity, FunctionObserver(UserTemplateListCallback(this, 0), 2))
        // These observers follow this activity's lifecycle and are removed when it is destroyed;
        // filteredList is observed only when non-null.
        templateViewModel.templateList.observe(this@UserTemplateListActivity, FunctionObserver(UserTemplateListCallback(this, 1), 2))
        templateViewModel.loadingState.observe(this@UserTemplateListActivity, FunctionObserver(UserTemplateListCallback(this, 2), 2))
        GoogleSignInHelper.userLiveData.observe(this@UserTemplateListActivity, SignInObserver())


        // Pagination with Scroll
        binding.recyclerView.addOnScrollListener(RecyclerScrollListener(this, 1))



    }

    override fun onPause() {
        super.onPause()
        currentPage = 1
    }

    /**
     * A held interstitial is shown only when adPolicy.isUserType is false, and then the editor is
     * not started here; otherwise a new ad load begins and MainActivity opens with id under
     * "templateID".
     */
    fun openTemplate(id: String) {

            if (interstitialAd == null || adPolicy.isUserType) {

                    val req = AdRequest(TaggedDelegate(11))
                    MobileAds.a(this)
                    InterstitialAd.load(this, "YOUR_AD_UNIT_ID", req, AdLoadHandler(this, 4))

                val editorIntent = Intent(this@UserTemplateListActivity, MainActivity::class.java)
                editorIntent.putExtra("templateID", id)
                startActivity(editorIntent)
            } else {
                interstitialAd?.show(this)
            }

    }

    override fun onAdDismissed() {

    }

    /**
     * The result text is not read; the zip and the folder to extract come from templateId.
     */
    override fun downloadTemplate(result: String) {

        val id = templateId

        try {
            val path = downloadManager.getTemplatesPath()

            // No separator is added between directory and id, so getTemplatesPath() has to end in
            // one; "dir/" with "abc" gives "dir/abc.zip".
            val zipPath = path + id + ".zip"
            val password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
            val zipFileName = id + "/"
            val destination = downloadManager.getTemplatesPath()
            val zipFile = net.lingala.zip4j.ZipFile(zipPath, password)
            // The "/" suffix makes zip4j extract the whole id directory entry into the templates
            // directory.
            zipFile.extractFile(zipFileName, destination)

            val record = zipFile.progressMonitor
            if (record.result == net.lingala.zip4j.progress.ProgressMonitor.Result.SUCCESS) {
                // Success
                openTemplate(id)

            } else if (record.result == net.lingala.zip4j.progress.ProgressMonitor.Result.ERROR) {
                // Handle the error
                downloadManager.showToast("Sorry! Something went wrong. Please try again")
            }

        } catch (e: Exception) {
            // An extraction failure is logged and the user is told.
            e.printStackTrace()
            downloadManager.showToast("Sorry! Something went wrong. Please try again")
        }
    }

    override fun setAdsEnabled(isLoading: Boolean) {

    }

    /**
     * Registered as a property initializer, so it happens during construction, before the activity
     * reaches STARTED as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(
        ResultContract(2)
    ,TaggedCallback( this, 3) )

}
