/*
 * A zero-argument function that returns one of two objects for the invitation list screen. Mode 0
 * inflates the list layout and builds its view binding, checking each required child in turn. Any
 * other mode gets the InvitationViewModel from the screen's view model store. Before each lookup
 * the code stores the ID it is about to check, so a failed lookup leaves that ID in place for the
 * error message.
 */
package app.invitation

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dordevan.tamilpostermaker.databinding.InvitationListBinding
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.support.GradientTextView
import app.remote.InvitationViewModel
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings

/**
 * mode selects what invoke returns: 0 gives the view binding, any other value gives the view
 * model.
 */
class InvitationInitializer(@JvmField val invitation: InvitationList, @JvmField val mode: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when(mode){
            0->{
                // Inflate the layout
                val view = invitation.layoutInflater.inflate(2131558435, null, false)
                // Look up each required child; the first missing one is reported by its ID
                var id = 2131361814
                // The app bar is only checked for presence; it is not passed to the binding.
                if ((ViewBindings.findChildViewById(view, 2131361814) as AppBarLayout?) != null) {
                    id = 2131361874
                    val adView = ViewBindings.findChildViewById(view, 2131361874) as AdView?
                    if (adView != null) {
                        id = 2131362305
                        val imageView = ViewBindings.findChildViewById(view, 2131362305) as ImageView?
                        if (imageView != null) {
                            id = 2131362529
                            val progressBar = ViewBindings.findChildViewById(view, 2131362529) as ProgressBar?
                            if (progressBar != null) {
                                id = 2131362586
                                val recyclerView = ViewBindings.findChildViewById(view, 2131362586) as RecyclerView?
                                if (recyclerView != null) {
                                    id = 2131362808
                                    val textView = ViewBindings.findChildViewById(view, 2131362808) as TextView?
                                    if (textView != null) {
                                        id = 2131362837
                                        val gradientTextView = ViewBindings.findChildViewById(view, 2131362837) as GradientTextView?
                                        if (gradientTextView != null) {
                                            // The root must itself be a ConstraintLayout, or the
                                            // cast throws ClassCastException.
                                            return InvitationListBinding(
                                                view as ConstraintLayout, adView, imageView, progressBar,
                                                recyclerView, textView, gradientTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null, and id still holds that child's ID.
                // For example, if the ProgressBar lookup fails, id is the value set just before
                // that lookup, so the message names the ProgressBar's resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else->{
                // ViewModelProvider returns the instance already held in the screen's store, so
                // repeated calls share one view model. The default factory and creation extras
                // build it only the first time.
                ViewModelProvider(
                    this.invitation.viewModelStore,
                    this.invitation.defaultViewModelProviderFactory,
                    this.invitation.defaultViewModelCreationExtras
                )[InvitationViewModel::class.java]
            }
        }

    }
}
