/*
 * Click listener that only dismisses its dialog: every kind, including values outside 0 to 3, runs
 * the same dismiss call.
 */
package app.auth

import android.app.Dialog
import android.view.View

class DialogCloseListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> dialog.dismiss()
      1 -> dialog.dismiss()
      2 -> dialog.dismiss()
      3 -> dialog.dismiss()
      else -> {
        dialog.dismiss()
      }
    }
  }
}
