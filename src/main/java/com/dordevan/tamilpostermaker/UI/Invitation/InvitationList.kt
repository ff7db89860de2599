/*
 * Lists invitation templates fetched from the server and turns a tap into a download, an unzip and
 * the opening of MainActivity with the template's ID. The flow is split across callbacks:
 * selectTemplate records tempId and starts the download, and TemplateManager later calls
 * downloadTemplate, which rebuilds the zip path from that same tempId. The template list goes
 * through the view model's LiveData into the adapter. Users for whom isUserType() is false get
 * banner and interstitial ads. On start the activity also checks Play for an update and starts the
 * immediate update flow.
 */
package com.dordevan.tamilpostermaker.UI.Invitation

import adapters.EffectSelectCallback
import adapters.MultiTypeAdapter
import api.ApiService
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.listeners.AdCallbackHandler
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.databinding.InvitationListBinding
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.auth.TemplateManagerListener
import app.auth.FileType
import app.auth.PreferenceStore
import app.auth.TemplateManager
import app.remote.InvitationViewModel

class InvitationList : AppCompatActivity(), TemplateManagerListener, EffectSelectCallback, InstallStateUpdatedListener {

    val binding: InvitationListBinding by lazy {
        InvitationListBinding.inflate(layoutInflater)
    }
    /**
     * Obtained through ViewModelProvider, so the fetched template list lives in a view model that
     * outlives configuration changes.
     */
    private val viewModel: InvitationViewModel by lazy {
        ViewModelProvider(this)[InvitationViewModel::class.java]
    }

    lateinit var utility: TemplateManager

    lateinit var sharedPref: PreferenceStore

    /**
     * Stays null until an interstitial load succeeds; it is filled here in onCreate and again from
     * downloadTemplate.
     */
    var interstitialAd : InterstitialAd?=null
    private lateinit var appUpdateManager: AppUpdateManager

    lateinit var templatesAdapter: MultiTypeAdapter
    /**
     * Starts empty and is handed to the adapter; later lists arrive through updateData.
     */
    var templates: ArrayList<Effects> = ArrayList<Effects>()
    /**
     * Name of the last selected template. downloadTemplate reads it to locate the zip, so it must
     * be set before the download finishes.
     */
    var tempId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under them; the insets
        // are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
        utility = TemplateManager(this)
        // Download-finished and ad events come back to this activity through TemplateManagerListener.
        utility.utilityCallback = this
        sharedPref = PreferenceStore(this)
        binding.tvTitle.typeface = utility.loadFont()
        val adRequest = AdRequest.Builder().build()
        MobileAds.initialize(this@InvitationList)
        // Loading is asynchronous and only success is kept; on failure interstitialAd stays null
        // and downloadTemplate opens the editor straight away.
        InterstitialAd.load(this@InvitationList, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )

        binding.btnPremium.setOnClickListener {
            val intent = Intent(this@InvitationList, com.dordevan.tamilpostermaker.UI.SubscriptionActivity::class.java)
            startActivity(intent)
        }

        // When isUserType() is true, the premium button and the banner are hidden and no banner
        // request is made.
        if(sharedPref.isUserType()){
            binding.btnPremium.visibility = View.GONE
            binding.adView.visibility = View.GONE
        }else{
            binding.btnPremium.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            binding.adView.adListener = object: AdListener() {
                override fun onAdLoaded() {

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }

                override fun onAdOpened() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            }

        }



        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The listener is registered before any update flow starts and is removed again in
        // onDestroy.
        appUpdateManager.registerListener(this)
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                        AppUpdateType.IMMEDIATE, this, APP_UPDATE_REQUEST_CODE)
                } catch (e: SendIntentException) {
                }
            }
        }

        // Fetch the template list and publish it to the view model
        Retrofit.Builder().baseUrl("https://poster-assets.example/Typomate/TamilThumb/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .getTemplates()
            .enqueue(object : Callback<List<Effects>> {
                // body() is null for a non-success status; the observer's let then skips it and
                // the shown list is unchanged.
                override fun onResponse(call: Call<List<Effects>>, response: Response<List<Effects>>) {
                    viewModel.templates.postValue(response.body())
                }

                // No retry is made; the list stays as it was and only a toast is shown.
                override fun onFailure(call: Call<List<Effects>>, t: Throwable) {
                    utility.showToast("Sorry! Something went wrong. Please try again")
                }
            })

        // The adapter is created after the request is queued, but Retrofit delivers the callback
        // later on the main thread, so the adapter exists before any data is posted.
        templatesAdapter = MultiTypeAdapter(templates,  this, this)
        binding.effectsRecyclerView.adapter = templatesAdapter

        // Observed with the activity as owner, so updates arrive only while it is started.
        viewModel.templates.observe(this@InvitationList, {
            templates ->
            run {
                templates?.let {
                    templatesAdapter.updateData(templates)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(this)
    }

    override fun onAdDismissed() {
    }

    /**
     * Stores the flag as the user type; the next onCreate and downloadTemplate read it to decide
     * whether ads appear.
     */
    override fun setAdsEnabled(enabled: Boolean) {
        sharedPref.setUserType(enabled)
    }

    override fun selectTemplate(effects: Effects) {
        // A null effect_name becomes the text "null" through toString().
        tempId = effects.effect_name.toString()
        tempId?.let { tempId->
            val url = "https://poster-assets.example/Typomate/TamilThumb/Templates//${effects.effect_name}.zip"
            TemplateManager.startDownload(utility, url, effects.effect_name.toString(), FileType.TEMPLATE )
        }
    }

    /**
     * The filePath argument is not used; the path is rebuilt from tempId. For example, tempId
     * "wedding1" reads <templatesPath>wedding1.zip and extracts only its wedding1/ folder into the
     * templates path.
     */
    override fun downloadTemplate(filePath: String) {
        tempId?.let { tempId->
            try {
                val filePath = utility.getTemplatesPath() + "$tempId.zip"

                val password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
                val zipFile = ZipFile(filePath, password)
                zipFile.extractFile("$tempId/", utility.getTemplatesPath())
                // extractFile runs on the calling thread by default, so the result is already
                // final here.
                val result = zipFile.progressMonitor.result

                if (result == ProgressMonitor.Result.SUCCESS) {

                    if (interstitialAd != null && !sharedPref.isUserType()) {
                        // A loaded ad is shown first; the editor opens when it is closed
                        interstitialAd?.let { ad ->
                            ad.show(this@InvitationList)
                        }
                        // Returning skips the editor intent below. The editor then depends on the
                        // ad's full-screen callback, which is set only on ads loaded inside this
                        // method.
                        return
                    }
                    // Reached when isUserType() is true or no ad is loaded: a fresh ad is
                    // requested for the next download while the editor opens at once.
                    val adRequest = AdRequest.Builder().build()
                    MobileAds.initialize(this@InvitationList)
                    InterstitialAd.load(
                        this@InvitationList,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(ad: InterstitialAd) {
                                interstitialAd = ad
                                // When the ad is closed it is dropped and the editor opens.
                                ad.setFullScreenContentCallback(AdCallbackHandler(this@InvitationList, 4))
                            }
                        }
                    )
                    val intent = Intent(this@InvitationList, MainActivity::class.java)
                    // MainActivity reads the template under the "templateID" key.
                    intent.putExtra("templateID", tempId)
                    startActivity(intent)

                }else if(result == ProgressMonitor.Result.ERROR) {
                    utility.showToast("Sorry! Something went wrong. Please try again")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                utility.showToast("Sorry! Something went wrong. Please try again")
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        TODO()
    }


    companion object{
        /**
         * Request code passed to startUpdateFlowForResult.
         */
        const val APP_UPDATE_REQUEST_CODE = 0
    }
}
