/*
 * Routes a Retrofit reply to one screen by tag, casting target to that screen's type and the body
 * to what the screen expects. A tag 1 body is raw JSON parsed with Gson, a tag 3 body arrives
 * already converted to Category, and any other tag posts the body, or null on failure, to the view
 * model's LiveData. On failure, tag 3 hides its progress bar and shows a message, tag 2 shows a
 * toast and tag 1 does nothing.
 */
package app.dispatch2

import android.view.View
import android.widget.ProgressBar
import app.auth.TemplateManager
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.dordevan.tamilpostermaker.model.category.Category
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import support.AppType
import viewmodels.PostersListViewModel

/**
 * One Retrofit callback for several screens; tag picks the target: 1 LandingPage (categories),
 * 2 ShareActivity (template upload), 3 TemplateListActivity (categories), 17 PostersListViewModel
 * (poster list).
 */
class DispatchCallback<T>(val target: Any, val tag: Int) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Any tag other than 1, 2 or 3 falls to the else branch, so tag 17 is handled as a
        // PostersListViewModel reply, and so is any unknown tag.
        when (tag) {
            1 -> {
                val page = target as LandingPage
                // A null body leaves the page's lists unchanged; string() consumes the OkHttp
                // body, so it is read once, straight into Gson.
                val body = response.body() as ResponseBody? ?: return
                // A null parse result, as Gson gives for an empty body, also returns before any
                // list is touched.
                val category = Gson().fromJson(body.string(), Category::class.java) ?: return
                // Each list keeps the category names of one app type, as openTemplates passes them.
                page.templates = TemplateManager.getCategoryNames(category.thumbnail)
                page.recentItems = TemplateManager.getCategoryNames(category.poster)
                page.popularItems = TemplateManager.getCategoryNames(category.invitation)
            }

            2 -> {
                val activity = target as ShareActivity
                // Retrofit gives a null body for an unsuccessful HTTP reply, and that, like any
                // status other than 200, counts as a failed upload.
                val body = response.body() as ResponseBody?
                // Success means the JSON "status" is 200, as for the other template calls.
                if (body != null && JSONObject(body.string()).optInt("status") == 200) {
                    activity.utility.showToast("Uploaded Successfully")
                    // The dialog is dismissed only on success, so it stays open after a failed
                    // upload.
                    activity.newPickDialog.dismiss()
                } else {
                    activity.utility.showToast("Upload failed. Please try again")
                }
            }

            3 -> {
                val activity = target as TemplateListActivity
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                // The progress bar is already hidden at this point, so a null body returns without
                // leaving it visible.
                val category = response.body() as Category? ?: return
                activity.categoryList = TemplateManager.getCategoryNames(category.thumbnail)
                activity.posterList = TemplateManager.getCategoryNames(category.poster)
                activity.invitationList = TemplateManager.getCategoryNames(category.invitation)
                // The tabs follow the app type the list was opened for.
                activity.pagerAdapter.categories = when (activity.sharedPref.getAppType()) {
                    AppType.POSTER -> activity.posterList
                    AppType.INVITATION -> activity.invitationList
                    else -> activity.categoryList
                }
                // The adapter learns of the new category list before setupTabs runs.
                activity.pagerAdapter.notifyDataSetChanged()
                activity.setupTabs()
            }

            else -> {
                (target as PostersListViewModel).templatesLiveData.postValue(response.body() as MainTemplateList?)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (tag) {
            // Tag 1 ignores failures, so the page keeps whatever lists it already had.
            1 -> {}
            2 -> (target as ShareActivity).utility.showToast("Upload failed. Please try again")
            3 -> {
                val activity = target as TemplateListActivity
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                activity.utility.showMessage("Something went wrong. Please try again", true)
            }
            else -> (target as PostersListViewModel).templatesLiveData.postValue(null)
        }
    }
}
