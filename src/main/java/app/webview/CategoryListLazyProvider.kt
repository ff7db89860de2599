/*
 * Builds one object on demand for a CategoryListActivity, chosen by index: 0 inflates the backup
 * layout and binds its views, 1 makes a PreferenceStore, and any other index makes a
 * TemplateManager.
 */
package app.webview

import app.auth.PreferenceStore
import app.auth.TemplateManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import databinding.ActivityBinding
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CategoryListLazyProvider(
    val activity: CategoryListActivity,
    val index: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val inflater = activity.layoutInflater
                // Inflated without a parent and not attached, so the caller decides where the root
                // view goes.
                val view = inflater.inflate(R.layout.layout_activity_backup, null, false)

                run {
                    // Views are looked up in a fixed order, stopping at the first null; e.g. with
                    // the progress bar absent, the recycler view and web view are never searched.
                    var i = R.id.btnGenerateCoupon
                    val btnGenerateCoupon = ViewBindings.findChildViewById(view, i) as ImageView?
                    if (btnGenerateCoupon != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val c = view as ConstraintLayout
                        i = R.id.progressbar5
                        val progressbar5 = ViewBindings.findChildViewById(view, i) as ProgressBar?
                        if (progressbar5 != null) {
                            i = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById(view, i) as RecyclerView?
                            if (recyclerView != null) {
                                i = R.id.webViewGenerator
                                val webViewGenerator = ViewBindings.findChildViewById(view, i) as WebView?
                                if (webViewGenerator != null) {
                                    // Only reached when all four views exist; the binding keeps
                                    // the root and each view.
                                    return ActivityBinding(c,
                                        btnGenerateCoupon,
                                        progressbar5,
                                        recyclerView,
                                        webViewGenerator
                                    )
                                }
                            }
                        }
                    }

                    // i holds the id of the first view that was not found
                    val missingId = view.resources.getResourceName(i)
                    // The message carries the full resource name from getResourceName, not the
                    // numeric id.
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            }

            1 -> PreferenceStore(activity)

            else -> TemplateManager(activity)
        }
    }
}
