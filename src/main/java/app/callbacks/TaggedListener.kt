package app.callbacks

import api.ApiService
import android.widget.TextView
import app.auth.ConfirmListener
import app.auth.TemplateManager
import app.downloader.DownloadListener
import app.downloaderror.DownloadException
import com.dordevan.tamilpostermaker.R
import app.dispatch.MultiDispatcher
import com.dordevan.tamilpostermaker.UI.TemplateFragment
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds two values whose meaning depends on kind: 25 keeps a screen's progress bar and list, 3 and
 * 4 are the YES of the "Delete user template" dialog, for a template of TemplateFragment (first is
 * the template id) or of UserTemplateListActivity (first is the activity, second the name), and
 * 29 follows a TemplateManager download (first is the manager) in its progress dialog and hands the
 * finished file to the manager's screen.
 */
class TaggedListener(val kind: Int, val first: Any?, val second: Any?) : ConfirmListener, DownloadListener {

    override fun onStart() {
        val manager = first as TemplateManager
        manager.showProgressDialog(manager.activityContext, "Downloading...", manager.utilityCallback)
    }

    override fun onDownloading(progress: Long, size: Long) {
        val dialog = (first as TemplateManager).progressDialog ?: return
        dialog.findViewById<TextView>(R.id.tvMessage).text =
            TemplateManager.formatFileSize(progress) + " / " + TemplateManager.formatFileSize(size)
    }

    override fun onDownloadSuccess() {
        val manager = first as TemplateManager
        manager.progressDialog?.dismiss()
        manager.utilityCallback.downloadTemplate(manager.currentRequest.path.toString())
    }

    override fun onDownloadFailed(e: DownloadException) {
        val manager = first as TemplateManager
        manager.progressDialog?.dismiss()
        manager.showToast("Download failed. Please try again")
    }

    override fun onConfirm() {
        val api = Retrofit.Builder()
            .baseUrl("https://templates.example/apps/TamilThumbnail/")
            .build()
            .create(ApiService::class.java)
        when (kind) {
            3 -> {
                api.deleteTemplate(first.toString())
                    .enqueue(MultiDispatcher(second as TemplateFragment, 3))
            }
            else -> {
                val activity = first as UserTemplateListActivity
                val templateName = second as String?
                api.deleteTemplate(templateName.toString()).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Success means the JSON "status" is 200; the list then drops the row.
                        val body = response.body()?.string()
                        if (body != null && JSONObject(body).optInt("status") == 200) {
                            activity.templateViewModel.loadingState.postValue(templateName)
                        } else {
                            activity.downloadManager.showToast("Sorry! Something went wrong. Please try again")
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        activity.downloadManager.showToast("Sorry! Something went wrong. Please try again")
                    }
                })
            }
        }
    }
}
