/*
 * Reacts to a sign-in result given as a success flag, a message and a result object. The host must
 * be a ShareActivity for kind 0, or a UserTemplateListActivity for any other kind. On success, the
 * share screen uploads its template and reports user info, while the template list reports user
 * info and shows a one-button dialog. Both then toast the signed-in display name. On failure, both
 * only toast the message.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity

import kotlin.jvm.internal.Ref

/**
 * Handles the result of a sign-in attempt (success flag, error message, response);
 * [kind] selects the screen that started it.
 */
class SignInResultHandler(
    val host: androidx.appcompat.app.AppCompatActivity,
    val kind: Int
) : (Boolean, String?, Any?) -> Unit {

    override fun invoke(
        success: Boolean, message: String?, result: Any?
    ) {
        when (kind) {
            0 -> {
                val activity = this.host as ShareActivity
                if (success) {
                    // The upload and report run before the toast, as in the already-signed-in path
                    // of MultiClickListener kind 0. The user is read from FirebaseAuth, not from
                    // result.
                    val currentUser = FirebaseAuth.getInstance().currentUser
                    ShareActivity.uploadTemplate(activity, activity.templateName)
                    activity.utility.reportUserInfo()
                    Toast.makeText(
                        activity, "Signed in as: " + currentUser?.displayName, Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(activity, "Sign-in failed: " + message, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                val activity = this.host as UserTemplateListActivity
                if (success) {
                    val currentUser2 = FirebaseAuth.getInstance().currentUser
                    activity.downloadManager.reportUserInfo()
                    val templateManager = activity.downloadManager
                    val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(templateManager.hostActivity)
                    // Ref.ObjectRef lets both DialogCancelListeners be created before the dialog
                    // exists. The dialog is stored into it right after create().
                    val alertDialog = Ref.ObjectRef<Dialog>()
                    alertDialogBuilder.setTitle("Sign-in Sucess")
                    alertDialogBuilder.setMessage("Now you can download the templates!!")
                    alertDialogBuilder.setPositiveButton("CLOSE", DialogCancelListener(alertDialog, 5))
                    alertDialogBuilder.setNegativeButton("NO", DialogCancelListener(alertDialog, 6))
                    val create = alertDialogBuilder.create()
                    alertDialog.element = create
                    create.show()
                    (alertDialog.element as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
                    Toast.makeText(
                        activity,
                        "Signed in as: ${currentUser2?.displayName}", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(activity, "Sign-in failed: $message", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
