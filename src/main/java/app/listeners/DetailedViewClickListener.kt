/*
 * Handles clicks on the template detail screen: action 1 goes back, and any other action downloads
 * the selected template, or opens the subscription screen when the template is pro and the user
 * type flag is off.
 */
package app.listeners

import android.view.View
import android.view.View.OnClickListener
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import app.auth.PreferenceStore

class DetailedViewClickListener(val activity: UserTemplateDetailedViewActivity,val action: Int) : OnClickListener {
  override fun onClick(view: View?) {
    val t=activity
    when (action) {
      1 -> {
        t.onBackPressed()
      }
      else -> {
        val template=t.selectedUpload
        if (template != null) {
          // Only an is_pro value of exactly 1 counts as pro, so a value such as 2 is treated as
          // free and downloaded directly.
          val isPro=if(template.is_pro == 1) 1 else 0
          t.templateId=template.template_name
          if (isPro == 0) {
            t.downloadTemplate(template)
          } else if (isPro == 1) {
            if (t.adPolicy.isUserType) {
              t.downloadTemplate(template)
            } else {
              t.downloadManager.openSubscription()
            }
          }
        }
      }
    }
  }
}
