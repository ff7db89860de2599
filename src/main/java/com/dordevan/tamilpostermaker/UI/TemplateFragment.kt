/*
 * Shows the templates of one category, fetched by TemplateViewModel, and lets the user pick a
 * template or an effect to download and open. A free item, or any item when
 * PreferenceStore.isUserType() is true, is downloaded through TemplateManager; a pro item
 * otherwise opens the subscription screen. The fragment registers itself as TemplateManager's
 * callback, so the downloadTemplate(folderName) callback extracts the zip and then either shows
 * the rewarded ad or opens MainActivity. The selection methods and the extraction callback share
 * templateId, which must be set by a selection before extraction runs.
 */
package com.dordevan.tamilpostermaker.UI

import adapters.EffectCallback
import adapters.MultiTypeAdapter
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.AdRequest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.zzbkv
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.NewTemplate.Data
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import app.callbacks.TaggedListener
import app.delegate.TaggedDelegate
import app.listeners.AdLoadHandler
import app.listeners.FunctionObserver
import app.listeners.TemplateListCallback
import templates.TemplateCallback
import net.lingala.zip4j.progress.ProgressMonitor
import app.auth.TemplateManagerListener
import app.auth.FileType
import app.auth.PreferenceStore
import app.auth.TemplateManager
import androidx.viewbinding.ViewBindings
import app.remote.TemplateViewModel
import zip.PasswordZip

/**
 * Acts as the adapter's selection callback, TemplateManager's listener and the template callback
 * all at once.
 */
class TemplateFragment : Fragment(), EffectCallback, TemplateManagerListener, TemplateCallback {

    /**
     * Holds the progress bar and the recycler view; later code reads the recycler view back as
     * binding.second.
     */
    lateinit var binding: TaggedListener

    lateinit var viewmodel: TemplateViewModel
    lateinit var utility: TemplateManager
    lateinit var sharedPref: PreferenceStore
    /**
     * Decides the path after extraction: while it is null the editor opens at once, otherwise the
     * ad is shown.
     */
    var rewardedAd: zzbkv? = null

    /**
     * The list handed to MultiTypeAdapter when it is created.
     */
    val templateList: ArrayList<Data> = ArrayList()
    lateinit var newTemplatesAdapter: MultiTypeAdapter
    var categoryName: String = ""
    /**
     * Written by onTemplateSelected and onEffectSelected and read by the extraction callback to
     * name the zip and its entry.
     */
    var templateId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Required child views; a missing one is reported by its resource name
        val progressBar = ViewBindings.findChildViewById(view, 2131362530) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362530))
        val recyclerView = ViewBindings.findChildViewById(view, 2131362591) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362591))
        // Only checked for presence; the view is not kept.
        ViewBindings.findChildViewById(view, 2131362845) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362845))
        binding = TaggedListener(25, progressBar, recyclerView)

        // A key holding a null value still passes the check, and the null's toString() makes
        // categoryName the text "null".
        arguments?.takeIf { it.containsKey("category_name") }
            ?.let { bundle -> categoryName = bundle.getString("category_name").toString() }
        viewmodel = ViewModelProvider(this)[TemplateViewModel::class.java]
        // The !! operators throw NullPointerException if the fragment has no host at this point.
        utility = TemplateManager(activity!!)
        sharedPref = PreferenceStore(context!!)

        // Without this, TemplateManager's download results would not reach this fragment's
        // listener methods.
        utility.utilityCallback = this
        newTemplatesAdapter = MultiTypeAdapter(templateList, requireContext(), this)
        loadRewardedAd()
        (binding.second as RecyclerView).adapter = newTemplatesAdapter
        (binding.second as RecyclerView).visibility = View.VISIBLE
        // The app type goes in lowercase, so AppType.POSTER is sent as "poster".
        viewmodel.fetchTemplates(categoryName, sharedPref.getAppType().name.lowercase())
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed; tags 0
        // and 1 select which list each updates.
        viewmodel.categories.observe(viewLifecycleOwner, FunctionObserver(
            TemplateListCallback(this, 0), 1))
        viewmodel.templateCounts.observe(viewLifecycleOwner, FunctionObserver(
            TemplateListCallback(this, 1), 1))
    }

    fun loadRewardedAd() {
        val adRequest = AdRequest(TaggedDelegate(11))

        context?.let {
            MobileAds.a(it)
        }

        // The load result goes to AdLoadHandler with tag 2, which receives this fragment.
        InterstitialAd.load(requireActivity(), "ca-app-pub-0000000000000000/0000000000", adRequest, AdLoadHandler(this, 2))
    }

    fun downloadTemplate(data: Data) {
        // templateType picks the source; with templateType true and name "abc" the URL is the
        // download script base followed by "abc.zip".
        val baseUrl = if (!data.templateType)
            "https://files.example/Typomate/TamilThumb/Templates/"
        else
            "https://files.example/apps/TamilThumbnail/download.php?filetype=zip&download="

        val downloadUrl = if (!data.templateType) baseUrl + "/${data.templateName}.zip"
        else "${baseUrl}${data.templateName}.zip"

        // The template name is also the local file name. onTemplateSelected sets templateId to the
        // same name, so downloadTemplate(folderName) finds this file.
        TemplateManager.startDownload(utility, downloadUrl, "${data.templateName}", FileType.TEMPLATE)
    }

    /**
     * Effects are downloaded with FileType.TEMPLATE under their own name, so the same extraction
     * callback handles them.
     */
    fun downloadEffect(effects: Effects) {
        templateId?.let {
            val downloadUrl = "https://files.example/Typomate/TamilThumb/Templates//${effects.effect_name}.zip"
            TemplateManager.startDownload(utility, downloadUrl, "${effects.effect_name}", FileType.TEMPLATE)
        }
    }

    /**
     * Pro items are downloaded only when isUserType() is true; otherwise the subscription screen
     * opens instead.
     */
    override fun onTemplateSelected(data: Data) {
        val isProContent = data.isPro
        // templateId must be set before the download starts. downloadTemplate(folderName) builds
        // the zip path from it, not from its folderName argument.
        templateId = data.templateName.toString()
        if (!isProContent) {
            downloadTemplate(data)
        } else {
            if (sharedPref.isUserType()) {
                downloadTemplate(data)
            } else
                utility.openSubscription()
        }
    }

    override fun onEffectSelected(effect: Effects) {
        // A null is_pro counts as free.
        val isProContent = effect.is_pro ?: false
        templateId = effect.effect_name.toString()
        if (!isProContent) {
            downloadEffect(effect)
        } else {
            if (sharedPref.isUserType()) {
                downloadEffect(effect)
            } else
                utility.openSubscription()
        }
    }

    /**
     * Extracts the entry "<templateId>/" from "<templatesPath><templateId>.zip" into the templates
     * folder. An exception is printed and shown as the same message as an ERROR result. Results
     * other than SUCCESS or ERROR do nothing.
     */
    override fun downloadTemplate(folderName: String) {

        try {
            // With templateId "abc" this reads "<templatesPath>abc.zip" and extracts its entry
            // "abc/" into the templates path.
            val zipFile = utility.getTemplatesPath() + "${templateId}.zip"
            val destinationFolder = templateId

            val zipArchive = PasswordZip(zipFile, "<zip-password>".toCharArray())
            zipArchive.extractFile(destinationFolder + "/", utility.getTemplatesPath())
            val progress = zipArchive.progress
            if (progress.result == ProgressMonitor.Result.SUCCESS) {
                // The ad is shown only if one is loaded and the user is not a user type; on that
                // branch the editor is not opened here.
                if (rewardedAd == null || sharedPref.isUserType()) {
                    loadRewardedAd()
                    openMainActivity(templateId)
                } else {
                    rewardedAd?.show(requireActivity())
                }
            }
            else if (progress.result == ProgressMonitor.Result.ERROR)
                utility.showToast("Sorry! Something went wrong. Please try again")

        } catch (e: Exception) {
            e.printStackTrace()
            utility.showToast("Sorry! Something went wrong. Please try again")
        }
    }

    fun openMainActivity(tempId: String) {
        val intent = Intent(activity, MainActivity::class.java)
        // Passes the id under the key "templateID", the same key TemplateListActivity uses for
        // effects.
        intent.putExtra("templateID", tempId)
        startActivity(intent)
    }

    override fun deleteTemplate(index: Int, templateId: String?) {
        // The confirm dialog gets a TaggedListener with tag 3 that carries templateId and this
        // fragment; index is not passed on.
        utility.showConfirmDialog("Delete user template", TaggedListener(3, templateId, this))
    }

    /**
     * Ad dismissal needs no action here.
     */
    override fun onAdDismissed() {}

    override fun setAdsEnabled(dataSaved: Boolean) {
        TODO()
    }

}
