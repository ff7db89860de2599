/*
 * Deletes a user-uploaded template by name once the user confirms, and removes its row from the
 * list on success. onConfirm() sends the delete request and hands it a new TemplateDeleter with
 * the same list and name as its callback, so onResponse() or onFailure() runs on that instance.
 */
package app.webview

import app.auth.ConfirmListener
import com.dordevan.tamilpostermaker.UI.debug.UserUploadList
import api.ApiService
import network.RetrofitFactory
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class TemplateDeleter(
    val list: UserUploadList,
    val templateName: String
) : Callback<ResponseBody>, ConfirmListener {

    override fun onConfirm() {
        val builder = Retrofit.Builder()
            .baseUrl("https://templates.example/apps/TamilThumbnail/")
        val api = RetrofitFactory.createService(builder, "build(...)", ApiService::class.java) as ApiService
        api.deleteTemplate(templateName)
            .enqueue(TemplateDeleter(list, templateName))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A failed call only shows a toast; the list is left untouched.
        list.utility.showToast("Sorry! Something went wrong. Please try again")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val softStatus = response.body()?.string()
        val body = response.body()
        // Success needs a body whose JSON has status 200; any other status shows no toast and
        // changes nothing.
        if (body != null && JSONObject(softStatus!!).getInt("status") == 200) {
            list.utility.showToast("Deleted Successfully")
            var index = -1
            var i = 0
            val iterator = (list.uploadList as ArrayList<com.dordevan.tamilpostermaker.model.userUpload.Data>).iterator()
            // Linear search for the first entry with a matching template_name; e.g. names [a, b,
            // c] with templateName b give index 1.
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val item = iterator.next()
                if (item.template_name != templateName) {
                    i++
                } else {
                    index = i
                    break
                }
            }

            // The index found in list.items is removed from adapter.items, so both must be in the
            // same order. A template no longer listed leaves the rows as they are.
            if (index == -1) return
            val adapter = list.adapter!!
            adapter.items?.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
}
