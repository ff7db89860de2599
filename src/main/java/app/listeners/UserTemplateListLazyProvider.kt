/*
 * Lazily builds values for UserTemplateListActivity, chosen by kind. Kind 0 inflates the screen's
 * layout and binds it; kinds 1 and 2 create a PreferenceStore and a TemplateManager for the
 * activity; any other kind fetches its UserTemplateViewModel. The binding is built by hand,
 * checking each child view before the binding object is created.
 */
package app.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.PreferenceStore
import app.auth.TemplateManager
import app.remote.UserTemplateViewModel
import databinding.UserTemplateListBinding
import com.google.android.material.appbar.AppBarLayout
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import kotlin.jvm.internal.Lambda

class UserTemplateListLazyProvider(val activity: UserTemplateListActivity, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
     return when(kind) {
            0 -> {
                val view: View = activity.layoutInflater.inflate(2131558447, null, false)
                // Look up each required child; the last id tried is reported when one is missing
                var missingId = 2131361814
                // The app bar is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361814) != null) {
                    // The inflated root itself is cast to ConstraintLayout and becomes the binding
                    // root.
                    val root = view as ConstraintLayout
                    missingId = 2131362530
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362530)
                    if (progressBar != null) {
                        missingId = 2131362593
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362593)
                        if (recyclerView != null) {
                            missingId = 2131362774
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362774)
                            if (toolbar != null) {
                                return UserTemplateListBinding(root, progressBar, recyclerView, toolbar)
                            }
                        }
                    }
                }
                // missingId names the first child not found. For example, if the app bar and
                // progress bar are found but the recycler view is missing, its id is reported. The
                // id is resolved to a name through resources for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> PreferenceStore(activity)
            2 -> TemplateManager(activity)
            else -> {
                val viewModelStore = activity.viewModelStore
                val factory = activity.defaultViewModelProviderFactory
                val extras = activity.defaultViewModelCreationExtras
                val provider = androidx.lifecycle.ViewModelProvider(viewModelStore, factory, extras)
                val modelClass = UserTemplateViewModel::class
                val canonicalName = util.LibraryShims.canonicalName(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The default-key prefix plus the canonical name gives the same key on each call,
                // so the activity's ViewModelStore returns one shared instance.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass.java) as UserTemplateViewModel
            }
        }
    }

}
