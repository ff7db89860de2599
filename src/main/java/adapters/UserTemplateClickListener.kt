/*
 * Handles the two taps on a user template row: kind 0 asks for delete confirmation, and any other
 * kind opens the template. Both paths reach the screen through userUploadCallback.owner, which
 * must be a UserTemplateListActivity. Opening first stores the template in selectedUpload. It then
 * shows a login dialog when FirebaseAuth has no current user. Otherwise it starts the detail
 * screen with a shared-element transition from the row's image.
 */
package adapters

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.dordevan.tamilpostermaker.model.userTemplate.userUploadData
import app.callbacks.TaggedListener
import app.delegate.TaggedDelegate
import app.auth.DialogDismissListener
import helpers.FirebaseProvider
import com.google.gson.Gson
import callbacks.MultiResultCallback
import androidx.viewbinding.ViewBindings

class UserTemplateClickListener(
    val userUploadCallback: MultiResultCallback,
    val template: userUploadData,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The confirm dialog gets a TaggedListener with tag 4 and the template_name, which
            // that listener acts on after confirmation.
            0 -> {
                (userUploadCallback.owner as UserTemplateListActivity).downloadManager.showConfirmDialog("Delete user template", TaggedListener(4,
                        userUploadCallback.owner as UserTemplateListActivity, template.template_name))
            }
            else -> {
                val activity = userUploadCallback.owner as UserTemplateListActivity
                // Stored before the sign-in check, so it is set whether the login dialog or the
                // detail screen follows.
                activity.selectedUpload = template
                activity.signInHelper
                // A null currentUser means nobody is signed in to FirebaseAuth.
                if ((FirebaseProvider.auth.value as FirebaseAuth).currentUser == null) {
                    // Not signed in: show the login dialog
                    val templateManager = activity.downloadManager
                    // Assigned to utilityAlert only after the dialog is shown and wired.
                    val loginCallback = TaggedDelegate(activity, 4)
                    val context = templateManager.activityContext
                    val dialog = Dialog(context)
                    val dialogView = LayoutInflater.from(context).inflate(2131558453, null, false)
                    // Same pattern as the adapter: missingId tracks the lookup in progress, so the
                    // exception names the first absent view.
                    var missingId = 2131362004
                    val loginButton = ViewBindings.findChildViewById(dialogView, 2131362004) as Button?
                    if (loginButton != null) {
                        missingId = 2131362050
                        if (ViewBindings.findChildViewById(dialogView, 2131362050) as ConstraintLayout? != null) {
                            missingId = 2131362289
                            val closeIcon = ViewBindings.findChildViewById(dialogView, 2131362289) as ImageView?
                            if (closeIcon != null) {
                                missingId = 2131362837
                                if (ViewBindings.findChildViewById(dialogView, 2131362837) as TextView? != null) {
                                    missingId = 2131362841
                                    if (ViewBindings.findChildViewById(dialogView, 2131362841) as TextView? != null) {
                                        // The inflated root must be a CardView, or the cast
                                        // throws.
                                        dialog.setContentView(dialogView as CardView)
                                        val window = dialog.window!!
                                        window.setBackgroundDrawable(ColorDrawable(context.resources.getColor(2131100460)))
                                        window.setLayout(-1, -2)
                                        if (!dialog.isShowing) {
                                            dialog.show()
                                        }
                                        // Close and login both use DialogDismissListener with the
                                        // same dialog and manager, told apart by kinds 0 and 1.
                                        closeIcon.setOnClickListener(DialogDismissListener(dialog, templateManager, 0))
                                        loginButton.setOnClickListener(DialogDismissListener(dialog, templateManager, 1))
                                        templateManager.utilityAlert = loginCallback
                                        // Returning here skips the exception below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only if a dialog view is absent, in which case the dialog is never
                    // shown.
                    val resourceName = dialogView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    val adapter = activity.userTemplateAdapter.templates
                    // indexOf compares with equals and gives -1 when selectedUpload is not in the
                    // list.
                    val position = adapter.indexOf(activity.selectedUpload)

                    // Null when the index is -1 or the row is not currently laid out, and then the
                    // tap does nothing.
                    val holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(position)
                    val view = holder?.itemView
                    if (view != null) {
                        // The !! throws if the row view has no templateBg.
                        val templateBg = view.findViewById<ImageView>(R.id.templateBg)!!
                        val userPhoto = view.findViewById<ImageView>(2131362313)!!
                        // The selected upload travels to the detail screen as Gson JSON under the
                        // "template" extra.
                        val intent = Intent(activity, UserTemplateDetailedViewActivity::class.java)
                            .putExtra("template", Gson().toJson(activity.selectedUpload))
                        // templateBg is shared under the name "shared_image"; the animation only
                        // links views whose transition names match on the detail screen.
                        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, templateBg, "shared_image").toBundle())
                    }
                }
            }
        }
    }
}
