package app.callbacks

import api.ApiService
import app.auth.DeleteListener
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
 * the template id) or of UserTemplateListActivity (first is the activity, second the name).
 */
class DataSource(val kind: Int, val first: Any?, val second: Any?) : DeleteListener {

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
