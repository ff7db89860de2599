/*
 * Click listener that dismisses its dialog; for any kind other than 0 it then calls onConfirm on
 * the owner's utilityAlert.
 */
package app.auth

import android.app.Dialog
import android.view.View

class DialogDismissListener(val dialog: Dialog,
    val owner: TemplateManager,
    val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {

    when (kind) {
        0 -> {
            dialog.dismiss()
            // Only checks that utilityAlert has been initialized
            owner.utilityAlert
        }

        else -> {
            dialog.dismiss()
            owner.utilityAlert.onConfirm()
        }

    }
  }
}
