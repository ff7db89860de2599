/*
 * Handles dialog button presses by type. Type 0 opens the Play Store for the package string in
 * argument when it is non-null. Type 1 cancels the dialog held in the Ref and then saves a
 * thumbnail. Any other type cancels that dialog and reads utilityAlert.
 */
package app.listeners

import android.content.DialogInterface
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.MainActivity
import android.app.Dialog
import app.auth.TemplateManager
import kotlin.jvm.internal.Ref

class DialogButtonListener(val type: Int,val source: Any,val argument: Any?) : DialogInterface.OnClickListener{
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (type) {
      0 -> {
        val t=source as LandingPage
        val string=argument as String?
        if (string != null) {
          t.utility.openPlayStore(string)
        }
      }
      1 -> {
        val target=source as Ref.ObjectRef<Dialog>
        val page=argument as MainActivity
        target.element.cancel()
        page.saveThumbnail()
      }
      else -> {
        val target=source as Ref.ObjectRef<Dialog>
        val page=argument as TemplateManager
        target.element.cancel()
        // Only the property is read here, so any effect comes from its getter.
        page.utilityAlert
      }
    }
  }

}
