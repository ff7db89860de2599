/*
 * Acts as the app's home screen: it plays a looping bundled banner video, wires buttons to
 * template screens, outside links and sharing, and starts two network requests for template and
 * app data. TemplateManager is built in onCreate with this activity as its callback and purchase
 * listener, so a later setAdsEnabled call can save the user type in PreferenceStore and toggle the
 * header icon. The Play update manager is created and registered in onCreate and unregistered in
 * onDestroy, so onDestroy depends on onCreate having run. The sign-out icon follows both the
 * Firebase user present at start and the GoogleSignInHelper live data.
 */
package com.dordevan.tamilpostermaker.UI

import databinding.LandingPageBinding

import app.auth.GoogleSignInHelper
import app.auth.TemplateManagerListener
import app.auth.TemplateManager
import app.auth.PreferenceStore
import support.AppType

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.util.PosterUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

import api.ApiService
import app.dispatch2.DispatchCallback
import app.listeners.LandingPageClickListener
import app.delegate.CallbackAdapter

import kotlin.jvm.internal.Ref

import retrofit2.Retrofit

class LandingPage : AppCompatActivity(), InstallStateUpdatedListener, TemplateManagerListener, PurchasesUpdatedListener {
    private lateinit var appUpdateManager: AppUpdateManager
    lateinit var binding: LandingPageBinding
    lateinit var utility: TemplateManager
    private lateinit var session: PreferenceStore

    /**
     * Lazy, so the review manager is only built on first access, once the activity exists as a
     * context for the factory.
     */
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }

    var templates = ArrayList<String>()
    var recentItems = ArrayList<String>()
    var popularItems = ArrayList<String>()

    private val details = ArrayList<Any>()
    /**
     * Passed as the second argument of getTemplates in loadTemplatesData.
     */
    private val category = "tamil"


    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
    }

    override fun onStateUpdate(state: InstallState) {
        TODO()
    }

    override fun onAdDismissed() {
        TODO()
    }

    /**
     * The flag is saved before the view change; runOnUiThread lets this callback arrive on any
     * thread, since visibility must be changed on the main thread. True hides the header icon and
     * false shows it.
     */
    override fun setAdsEnabled(isSessionActive: Boolean) {
        session.setUserType(isSessionActive)
        runOnUiThread {

            if (isSessionActive) {
                binding.headerIcon.visibility = View.GONE

            } else {
                binding.headerIcon.visibility = View.VISIBLE


            }
        }
    }

    override fun downloadTemplate(message: String) {
        TODO()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TemplateManager.initialized

        PosterUtils.applySystemBarPadding(binding.root)
        utility = TemplateManager(this)
        session = PreferenceStore(this)
        utility.utilityCallback = this
        // initPurchase runs after session and utilityCallback are set, because a setAdsEnabled
        // call it triggers reads the lateinit session and would throw if it were not yet assigned.
        utility.initPurchase(this)

        loadTemplatesData()

        // Counts how often the app has been opened
        val sharedPreferences = getSharedPreferences("review_prefs", MODE_PRIVATE)
        // A missing key reads as 0, so the first launch stores 1, the second 2, and so on; apply
        // writes asynchronously.
        val openCount = sharedPreferences.getInt("open_count", 0) + 1
        sharedPreferences.edit().putInt("open_count", openCount).apply()

        binding.myFilesFab.setOnClickListener {
            val intent = Intent(this, MyFilesActivity::class.java)
            startActivity(intent)
        }

        val mediaController = MediaController(this)
        // A null controller means no playback controls are drawn over the banner.
        binding.videoView.setMediaController(null)
        // Builds a resource URI from this package name and the raw resource id, so the video comes
        // from the APK rather than the network.
        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.banner}")
        binding.videoView.setVideoURI(videoUri)
        // Looping is set once the player is prepared; the completion listener restarts playback as
        // well.
        binding.videoView.setOnPreparedListener { mediaPlayer -> mediaPlayer.isLooping = true }
        binding.videoView.setOnCompletionListener { mediaPlayer -> mediaPlayer.start() }
        binding.videoView.start()

        binding.homeIcon.visibility = View.VISIBLE
        binding.startButton.visibility = View.VISIBLE
        binding.styledButton.visibility = View.GONE
        binding.rateLayout.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.bannerCard.visibility = View.VISIBLE
        binding.startButton.visibility = View.VISIBLE
        binding.headerIcon.setOnClickListener { openTemplateActivity(it) }
        binding.styledButton.typeface = utility.loadFont()
        binding.styledButton.setOnClickListener { openTemplateActivity(it) }
        binding.startButton.setOnClickListener { openTemplateActivity(it) }
        binding.actionButton.setOnClickListener { openTemplateActivity(it) }
        binding.templatesLayout.setOnClickListener { openTemplateActivity(it) }
        binding.categoryLayout.setOnClickListener { openTemplateActivity(it) }
        binding.homeIcon.setOnClickListener { openTemplateActivity(it) }
        // Each button gets its own integer passed to LandingPageClickListener, which decides what
        // that integer opens.
        binding.orientationButton.setOnClickListener(LandingPageClickListener(this, 0))
        binding.categoryListButton.setOnClickListener(LandingPageClickListener(this, 1))
        binding.invitationsButton.setOnClickListener(LandingPageClickListener(this, 2))
        binding.userTemplatesButton.setOnClickListener(LandingPageClickListener(this, 3))
        binding.pictureButton.setOnClickListener(LandingPageClickListener(this, 4))
        binding.thumbnailsButton.setOnClickListener(LandingPageClickListener(this, 5))
        binding.postersButton.setOnClickListener(LandingPageClickListener(this, 6))
        binding.subscriptionButton.setOnClickListener(LandingPageClickListener(this, 8))
        binding.introAppButton.setOnClickListener(LandingPageClickListener(this, 9))
        binding.invitationAppButton.setOnClickListener(LandingPageClickListener(this, 10))
        binding.thumbnailAppButton.setOnClickListener(LandingPageClickListener(this, 11))
        binding.finzymeAppButton.setOnClickListener(LandingPageClickListener(this, 12))

        appUpdateManager =
            AppUpdateManagerFactory.create(this@LandingPage)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateManager.registerListener(this)
        // Runs asynchronously once Play returns update info; nothing happens on failure.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            // 2 means an update is available; the prompt only opens when INITIAL_FLAG is 1
            if (appUpdateInfo.updateAvailability() == 2) {
                if (INITIAL_FLAG == 1) {
                    showUpdateDialog(packageName, "Update Available")
                }
            }
        }
        binding.privacyIcon.setOnClickListener {
            val url = "https://policies.google.com/privacy?hl=en_US"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        binding.websiteLayout.setOnClickListener {
            val url = "https://appmaker.example/"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        binding.termsLayout.setOnClickListener {
            val url = "https://policies.google.com/terms?hl=en"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        binding.rateLayout.setOnClickListener {
            // The market scheme opens the store listing for this package.
            val url = "market://details?id=$packageName"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)

        }

        // Sends the store link as plain text through ACTION_SEND, letting the user pick a
        // receiving app.
        binding.shareLayout.setOnClickListener {
            val url =
                "https://play.google.com/store/apps/details?id=" + this.packageName
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Download Tamil Fancy fonts for Insta Font Keyboard application.\n\n" + url
            )
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }
        binding.versionText.text = "V:1.41"
        // Null when nobody is signed in, which hides the sign-out icon.
        val signedInUser = Firebase.auth.currentUser

        if (signedInUser == null) {
            binding.signOutIcon.visibility = View.GONE
        } else {
            binding.signOutIcon.visibility = View.VISIBLE
        }

        // Signing out hides this icon and shows the header icon again.
        binding.signOutIcon.setOnClickListener {
            it.visibility = View.GONE
            utility.showToast("Signing Out...")
            Firebase.auth.signOut()
            binding.headerIcon.visibility = View.VISIBLE
        }

        // Observation is tied to this activity's lifecycle. A non-null user shows the sign-out
        // icon; a null value leaves it as it was.
        GoogleSignInHelper.userLiveData.observe(this) { user ->
            if (user != null) {
                binding.signOutIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
        // Current playback position
        val position = binding.videoView.currentPosition
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(this)
    }

    /**
     * Also runs right after onCreate, so on first launch the URI is set twice. Setting the URI
     * again restarts the banner from the beginning rather than from where onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        if (binding.videoView != null) {
            val videoUri = Uri.parse("android.resource://$packageName/${R.raw.banner}")
            binding.videoView.setVideoURI(videoUri)
            binding.videoView.start() // Resume the video
        }
    }

    /**
     * Both requests run asynchronously. Template results go to DispatchCallback and app info to
     * CallbackAdapter, each given this activity and its own integer. Only the second Retrofit
     * instance has a Gson converter, so the first call relies on Retrofit's built-in converters
     * for its response type.
     */
    private fun loadTemplatesData() {
        val retrofit = Retrofit.Builder().baseUrl("https://appmaker.example/apps/TamilThumbnail/").build()
        val apiService = retrofit.create(ApiService::class.java)

        val call = apiService.getTemplates("thumbnail", category)
        call.enqueue(DispatchCallback(this, 1))
        val retrofits = Retrofit.Builder().baseUrl("https://appmaker.example/apps/TamilThumbnail/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
        val apiServices = retrofits.create(ApiService::class.java)

        val callback = apiServices.getAppInfo()
        (callback as retrofit2.Call<Any?>).enqueue(CallbackAdapter(this, 2))
    }

    /**
     * The view is ignored: every view wired to this opens the same list screen with no extras.
     */
    fun openTemplateActivity(view: View) {
        val intent = Intent(this, TemplateListActivity::class.java)
        startActivity(intent)
    }

    /**
     * The url argument is a package name. The store app is tried first and, if no activity handles
     * the market scheme, the web listing opens instead. Ref.ObjectRef lets the NO handler reach
     * the dialog, which is assigned before show, so it is non-null when a button is pressed.
     */
    fun showUpdateDialog(url: String, message: String) {
        val builder = AlertDialog.Builder(this@LandingPage)
        val alertDialog = Ref.ObjectRef<Dialog?>()
        builder.setTitle(message)
        builder.setMessage("This will re-direct you to play store. Do you want to open it?")
        builder.setPositiveButton(
            "YES"
        ) { dialog: DialogInterface?, which: Int ->
            val appPackageName: String = url
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
        builder.setNegativeButton(
            "NO"
        ) { dialog: DialogInterface?, which: Int ->
            alertDialog.element!!.dismiss()
        }
        alertDialog.element = builder.create()
        alertDialog.element!!.show()
    }


    /**
     * The type is stored by enum name under APP_TYPE and also sent in the intent as TYPE, together
     * with the category list.
     */
    fun openTemplates(list: ArrayList<String>, type: AppType) {
        session.getEditor().putString("APP_TYPE", type.name)
        session.getEditor().commit()

        val intent = Intent(this, TemplateListActivity::class.java)
        intent.putStringArrayListExtra("CATEGORY", list)
        intent.putExtra("TYPE", type)

        startActivity(intent)

    }



    companion object {
        const val INITIAL_FLAG = 0
    }
}
