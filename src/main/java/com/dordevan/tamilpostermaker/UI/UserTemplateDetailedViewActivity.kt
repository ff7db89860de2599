/*
 * Shows one user-uploaded template, which arrives as JSON in the "template" intent extra. onCreate
 * decodes it into selectedUpload, loads the preview and photo with Glide, writes the date and view
 * count into one label, starts an interstitial load and sends a view-count update without waiting
 * on the reply. As TemplateManager's utilityCallback, the activity starts a zip download in
 * downloadTemplate(userUploadData). Then downloadTemplate(String) extracts the folder named by
 * templateId and either opens MainActivity with that id or shows the interstitial. templateId is
 * only set in onCreate, so extraction relies on onCreate having run.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import android.content.Intent
import android.os.Bundle
import api.ApiService
import app.auth.AdPolicy
import app.auth.TemplateManagerListener
import app.auth.FileType
import app.auth.TemplateManager
import app.listeners.AdLoadHandler
import app.listeners.DetailedViewClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.zzbkv
import com.dordevan.tamilpostermaker.model.userTemplate.userUploadData
import databinding.UserTemplateDetailedViewBinding
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import app.delegate.TaggedDelegate

class UserTemplateDetailedViewActivity : AppCompatActivity(), TemplateManagerListener {

    val binding: UserTemplateDetailedViewBinding by lazy { UserTemplateDetailedViewBinding.inflate(layoutInflater) }

    val adPolicy: AdPolicy by lazy { AdPolicy(this) }

    val downloadManager: TemplateManager by lazy { TemplateManager(this) }

    /**
     * Set from template_name in onCreate, and downloadTemplate(String) names both the zip and the
     * folder inside it after this value; a null name becomes the text "null" through toString().
     */
    var templateId: String = ""

    var interstitialAd: zzbkv? = null

    /**
     * Null when the "template" extra is missing; every read goes through ?., so the labels get
     * null and the built names get the text "null".
     */
    var selectedUpload: userUploadData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pass reference to manager
        downloadManager.utilityCallback = this@UserTemplateDetailedViewActivity
        PosterUtils.applySystemBarPadding(binding.root)
        // Get intents
        val receivedIntent: Intent = getIntent()
        val uploadJson: String? = receivedIntent.getStringExtra("template")
        if (uploadJson != null) {
            val gson = Gson()
            selectedUpload = gson.fromJson(
                uploadJson,
                userUploadData::class.java
            )
        }
        // The preview address ends in template_name plus ".webp", so an upload named abc requests
        // abc.webp.
        var templateUrl =
            "https://thumbnails.example/api/download.php?filetype=user_template_image&download=" + selectedUpload?.template_name + ".webp"
        val originalImage = selectedUpload?.user_photo


        // Load interstitial ad
        val req = AdRequest(TaggedDelegate(11))
        MobileAds.a(this@UserTemplateDetailedViewActivity)
        InterstitialAd.load(
            this@UserTemplateDetailedViewActivity,
            "YOUR_AD_UNIT_ID",
            req,
            AdLoadHandler(this, 3)
        )


        Glide.with(this@UserTemplateDetailedViewActivity)
            .load(templateUrl).into(binding.templateImage)

        Glide.with(this@UserTemplateDetailedViewActivity)
            .load(originalImage).into(binding.userPhotoImage)

        templateId = selectedUpload?.template_name.toString()


        var dateString = ""
        var viewCount: Int? = 0
        // A missing created_at becomes the text "null", so parse throws and the label reads
        // "Invalid date".
        dateString = selectedUpload?.created_at.toString()

        // Both formats use the device locale, so month names and the AM/PM marker follow the
        // user's language.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())


        var formattedDate = try {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid date"
        }

        viewCount = selectedUpload?.view_count
        // The date alone is written first and stays when view_count is null or not above zero; a
        // positive count replaces it with date and views.
        binding.dateText.text = formattedDate
        if (viewCount != null) {
            if (viewCount > 0) {
                // Examples: 999 stays "999"; 1_234 gives "1.2K"; 2_000_000 gives "2.0M", and
                // removing ".0" leaves "2M".
                val formattedViewCount = when {
                    viewCount >= 1_000_000 -> String.format("%.1fM", viewCount / 1_000_000.0)
                    viewCount >= 1_000 -> String.format("%.1fK", viewCount / 1_000.0)
                    else -> viewCount.toString()
                }.replace(".0", "")

                binding.dateText.text = "$formattedDate / $formattedViewCount views"
            }
        }




        binding.userNameText.text = selectedUpload?.user_name
        binding.descriptionText.text = selectedUpload?.description

        binding.actionButton.setOnClickListener(DetailedViewClickListener(this, 0))


        // Build the Retrofit instance
        val retrofit = Retrofit.Builder()
            .baseUrl("https://thumbnails.example/api/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()

        // Create the API service
        val apiService = retrofit.create(ApiService::class.java)
        // enqueue runs the update in the background; both callbacks are empty, so the reply and
        // any failure are ignored and the shown count stays as it was.
        apiService.updateViewCount(templateId)
            .enqueue(object : Callback<String?> {
                override fun onResponse(
                    call: Call<String?>,
                    response: Response<String?>
                ) {
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                }
            })


        binding.backButton.setOnClickListener(DetailedViewClickListener(this, 1))
    }

    /**
     * The finished download is extracted by templateId, in downloadTemplate(String), not by
     * effects, so effects should be the same upload as selectedUpload.
     */
    fun downloadTemplate(effects: userUploadData) {
        if (templateId != null) {
            val zipUrl = "https://thumbnails.example/api/download.php?filetype=user_template_zip&download=" + effects.template_name + ".zip"

            TemplateManager.startDownload(downloadManager, zipUrl, effects.template_name.toString(), FileType.TEMPLATE)
        }
    }

    override fun onAdDismissed() {

    }

    /**
     * The result text is not read; which zip is opened and which folder is extracted come only
     * from templateId.
     */
    override fun downloadTemplate(result: String) {

        val id = templateId

        try {
            val path = downloadManager.getTemplatesPath()

            // The directory is joined to id with no separator, so getTemplatesPath() must end
            // with one. For example, "dir/" + "abc" + ".zip" gives "dir/abc.zip".
            val zipPath = path + id + ".zip"
            val password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
            // A name ending in "/" makes zip4j extract that directory entry and everything under
            // it, so for id abc the abc/ folder lands in the templates directory.
            val zipFileName = id + "/"
            val destination = downloadManager.getTemplatesPath()
            val zipFile = net.lingala.zip4j.ZipFile(zipPath, password)
            zipFile.extractFile(zipFileName, destination)

            // extractFile ran on this thread, so the monitor already holds the final result; any
            // state other than SUCCESS or ERROR leads to no action.
            val record = zipFile.progressMonitor
            if (record.result == net.lingala.zip4j.progress.ProgressMonitor.Result.SUCCESS) {
                // Success
                if(interstitialAd == null || adPolicy.isUserType){

                    val req = AdRequest(TaggedDelegate(11))
                    MobileAds.a(this)
                    InterstitialAd.load(this, "YOUR_AD_UNIT_ID", req, AdLoadHandler(this, 3))

                    val editorIntent = Intent(this@UserTemplateDetailedViewActivity, MainActivity::class.java)
                    editorIntent.putExtra("templateID", id)
                    startActivity(editorIntent)
                }else{
                    interstitialAd?.show(this)
                }
            } else if (record.result == net.lingala.zip4j.progress.ProgressMonitor.Result.ERROR) {
                // Handle the error
                downloadManager.showToast("Sorry! Something went wrong. Please try again")
            }

        } catch (e: Exception) {
            // An extraction failure is logged and the user is told.
            e.printStackTrace()
            // Reached when the zip is missing, the password does not open it, or getTemplatesPath
            // or extraction throws.
            downloadManager.showToast("Sorry! Something went wrong. Please try again")
        }
    }

    override fun setAdsEnabled(isLoading: Boolean) {

    }
}
