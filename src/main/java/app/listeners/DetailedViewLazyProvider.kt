/*
 * Supplies lazily created objects for the template detail activity, with kind choosing what to
 * build. Kind 0 inflates the detail layout and wraps its views in a binding, kind 1 creates a
 * PreferenceStore, and any other kind creates a TemplateManager. Every result is built from the
 * same activity.
 */
package app.listeners

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.UserTemplateDetailedViewBinding as DetailedViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import app.auth.PreferenceStore
import app.auth.TemplateManager
import androidx.viewbinding.ViewBindings

class DetailedViewLazyProvider(val activity: UserTemplateDetailedViewActivity,val kind: Int) : Function0<Any?> {

  override fun invoke() : Any? {
    return when (kind) {
      0 -> {
        // The layout is inflated without a parent, so the view is attached nowhere until the
        // binding's root is used.
        val rootView=activity.layoutInflater.inflate(R.layout.activity_user_template_detailed_view, null, false)
        // Binds the detail views; the first missing one is reported by its resource name.
        var missingId=R.id.download
        val download=ViewBindings.findChildViewById(rootView, R.id.download) as Button?
        if (download != null) {
          missingId=R.id.ic_back
          val icBack=ViewBindings.findChildViewById(rootView, R.id.ic_back) as ImageView?
          if (icBack != null) {
            missingId=R.id.is_pro
            val isPro=ViewBindings.findChildViewById(rootView, R.id.is_pro) as ImageView?
            if (isPro != null) {
              missingId=R.id.fullscreen_image
              val fullscreenImage=ViewBindings.findChildViewById(rootView, R.id.fullscreen_image) as ShapeableImageView?
              if (fullscreenImage != null) {
                missingId=R.id.space
                val space=ViewBindings.findChildViewById<android.view.View>(rootView, R.id.space)
                if (space != null) {
                  // The root is cast only after the space view is found, so a root of another type
                  // throws ClassCastException rather than the missing-view error.
                  val layout=rootView as ConstraintLayout
                  missingId=R.id.rootL
                  val rootL=ViewBindings.findChildViewById(rootView, R.id.rootL) as TextView?
                  if (rootL != null) {
                    missingId=R.id.txt_download
                    val txtDownload=ViewBindings.findChildViewById(rootView, R.id.txt_download) as TextView?
                    if (txtDownload != null) {
                      missingId=R.id.txt_no_of_downloads
                      // This view is only checked for presence and is not passed to the binding.
                      if ((ViewBindings.findChildViewById(rootView, R.id.txt_no_of_downloads) as TextView?) != null) {
                        missingId=R.id.txt_user_template_item_title
                        val txtUserTemplateItemTitle=ViewBindings.findChildViewById(rootView, R.id.txt_user_template_item_title) as TextView?
                        if (txtUserTemplateItemTitle != null) {
                          // Constructor argument order must match the binding's declared fields,
                          // with the root ConstraintLayout first.
                          return DetailedViewBinding(layout,download,icBack,isPro,fullscreenImage,space,rootL,txtDownload,txtUserTemplateItemTitle)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // missingId holds the last id tried, so if download is found but ic_back is not, the
        // message names ic_back.
        val resourceName=rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
      }
      // Each call builds a new instance.
      1 -> PreferenceStore(activity)
      else -> TemplateManager(activity)
    }
  }
}
