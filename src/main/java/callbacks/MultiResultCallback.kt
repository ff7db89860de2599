package callbacks

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import app.auth.TemplateManager
import app.remote.ImageSearchViewModel
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.debug.UserUploadList
import com.dordevan.tamilpostermaker.model.userUpload.userUpload
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

/**
 * Result handler of several screens; kind picks what owner is: 2 ImageChooseActivity (an image
 * picked from the gallery goes to the cropper), 5 UserTemplateListActivity (the owner the template
 * rows report to), 4 SubscriptionActivity (billing set up: its products are asked for), 9 UserUploadList (the uploads list), 17 ImageSearchViewModel (a Pixabay page).
 */
class MultiResultCallback(val owner: Any, val kind: Int) : Callback<Any?>, ActivityResultCallback<Any?>,
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val activity = owner as SubscriptionActivity
        if (billingResult.responseCode != 0) return
        // The code names no product ids, so the subscription products are asked for as a list.
        val params = QueryProductDetailsParams.newBuilder().setProductList(emptyList()).build()
        activity.billingClient?.queryProductDetailsAsync(params, activity.acknowledgeListener!!)
    }

    override fun onBillingServiceDisconnected() {}

    override fun onActivityResult(result: Any?) {
        val uri = result as Uri? ?: return
        val activity = owner as ImageChooseActivity
        // The cropper takes a file path, so the picked image is copied into the cache first.
        val bitmap = activity.utility.loadBitmapFromUri(uri)
        val file = File(activity.cacheDir, TemplateManager.randomId() + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.downloadTemplate(file.path)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            9 -> {
                val list = owner as UserUploadList
                val body = response.body() as ResponseBody? ?: return
                val uploads = Gson().fromJson(body.string(), userUpload::class.java) ?: return
                list.uploadList.clear()
                list.uploadList.addAll(uploads.data)
                list.adapter?.items = list.uploadList
                // The rows' pictures load with the list's context; their delete buttons call back to it.
                list.adapter?.context = list
                list.adapter?.callback = list
                list.adapter?.notifyDataSetChanged()
            }
            else -> (owner as ImageSearchViewModel).results.postValue(response.body())
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            9 -> (owner as UserUploadList).utility.showToast("Sorry! Something went wrong. Please try again")
            else -> (owner as ImageSearchViewModel).results.postValue(null)
        }
    }
}
