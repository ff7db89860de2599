/*
 * Shows the stickers of one category fetched from the server and sends the tapped sticker back to
 * the host activity. The category comes from the fragment arguments in onCreate. onCreateView then
 * queues the request, posts the result to the view model's LiveData and binds the adapter. A tap
 * calls TemplateManager.startDownload. Because this fragment is the manager's callback,
 * downloadTemplate then receives the saved path and returns it as result 1009 before finishing the
 * activity.
 */
package com.dordevan.tamilpostermaker.UI.StickersFromCloud

import adapters.ContentAdapter
import adapters.StickerSelectCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import com.dordevan.tamilpostermaker.databinding.ThumbnailSavingLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.auth.TemplateManagerListener
import app.auth.FileType
import app.auth.PreferenceStore
import app.auth.TemplateManager
import app.listeners.FunctionObserver
import app.listeners.MultiActionCallback
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Stickers
import viewmodels.StickerViewModel

class StickerFragment : Fragment(), StickerSelectCallback, TemplateManagerListener {
    /**
     * When null, no request is made and the list stays empty.
     */
    private var category: String? = null
    lateinit var stickerAdapter: ContentAdapter
    lateinit var _binding: ThumbnailSavingLayoutBinding
    private lateinit var utility: TemplateManager

    private val viewModel: StickerViewModel by lazy {
        ViewModelProvider(this)[StickerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = it.getString(ARG_PARAM1)
            // The value under ARG_PARAM2 is the one kept, because it is read last; a missing key
            // gives null.
            category = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = ThumbnailSavingLayoutBinding.inflate(inflater, container, false)

        stickerAdapter = ContentAdapter(requireContext(), this)
        // The progress view is shown until a result arrives; the failure callback hides it.
        _binding.processing.visibility = View.VISIBLE
        if (category != null) {
            // Fetch the stickers of this category and publish them to the view model
            Retrofit.Builder().baseUrl("https://poster-assets.example/apps/TamilThumbnail/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .getStickers(category.toString())
                .enqueue(object : Callback<Stickers> {
                    override fun onResponse(call: Call<Stickers>, response: Response<Stickers>) {
                        viewModel.stickers.postValue(response.body())
                    }

                    // This callback uses utility, which is assigned further down. enqueue returns
                    // at once and the callback runs later on the main thread, so utility is set by
                    // then.
                    override fun onFailure(call: Call<Stickers>, t: Throwable) {
                        _binding.processing.visibility = View.GONE
                        utility.showToast("Sorry! Something went wrong. Please try again")
                    }
                })
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.stickers.observe(viewLifecycleOwner, FunctionObserver(MultiActionCallback(this, 4), 0))

        // The !! throws if the fragment is not attached; onCreateView normally runs while it is
        // attached.
        utility = activity?.let {
            TemplateManager(it)
        }!!

        context?.let{
            PreferenceStore(it)
        }!!
        // Makes TemplateManager report finished downloads to downloadTemplate on this fragment.
        utility.utilityCallback = this
        _binding.recyclerView.adapter = stickerAdapter

        return _binding.root
    }

    /**
     * The host receives the sticker file under "stickerPath" with result code 1009; its activity
     * is then finished.
     */
    override fun downloadTemplate(filePath: String) {
        val intent  = Intent()
        intent.putExtra("stickerPath", filePath)
        activity?.setResult(1009, intent)
        activity?.finish()
    }

    override fun onAdDismissed() {

    }

    override fun setAdsEnabled(enabled: Boolean) {

    }

    override fun onStickerSelected(stickerName: String) {
        val url = "https://poster-assets.example/apps/TamilThumbnail/download.php?filetype=stickers&download=${stickerName}"
        // Starts the download from a main-thread coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            TemplateManager.startDownload(utility, url, stickerName, FileType.STICKER)
        }
    }


    companion object {
        /**
         * Argument keys read in onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
