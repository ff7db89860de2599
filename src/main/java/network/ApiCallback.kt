/*
 * Handles the raw response of the category request for CategoryListActivity. Both paths first hide
 * the progress bar. A successful response with a body is parsed into a Category, whose thumbnail
 * list replaces the activity's list; any other outcome shows a retry message.
 */
package network

import android.util.Log
import android.view.View
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import com.dordevan.tamilpostermaker.model.category.Category
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kind 7: the category lists for CategoryListActivity; the thumbnail categories are listed.
 */
class ApiCallback(val target: Any?, val kind: Int) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // target must be a CategoryListActivity, or this cast throws; views change here, so the
        // callback has to run on the main thread.
        val activity = target as CategoryListActivity
        activity.binding.progressBar.visibility = View.GONE
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            activity.utility
                .showMessage(activity.resources.getString(R.string.something_went_wrong_try_again_later))
            return
        }
        // string() reads the whole body once, and malformed JSON makes Gson throw.
        val category = Gson().fromJson(body.string(), Category::class.java)
        Log.d("MYTAG", "onResponse: ${category.message}")
        // Clearing first makes the new thumbnails replace the old rows instead of adding to them.
        activity.categoryList.clear()
        activity.categoryList.addAll(category.thumbnail)
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val activity = target as CategoryListActivity
        activity.binding.progressBar.visibility = View.GONE
        activity.utility
            .showMessage(activity.resources.getString(R.string.something_went_wrong_try_again_later))
    }
}
