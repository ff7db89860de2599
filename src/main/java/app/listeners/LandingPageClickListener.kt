/*
 * Routes landing page clicks by action. Action 0 builds and shows a ratio choice dialog. Actions 1
 * to 8 open other screens, template lists or the subscription screen. Actions 9 to 12 show an
 * update dialog for a package name and title, and any other value asks the user to confirm logout.
 * In the dialog branch every view is bound by id before showing, the two buttons get
 * RatioChooserClickListener with 0 and 1, and the close icon gets a DialogCloseListener for the
 * same dialog.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.MyFilesActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import app.delegate.TaggedDelegate
import app.auth.DialogCloseListener
import app.auth.RatioChooserClickListener
import app.auth.TemplateManager
import support.AppType
import androidx.viewbinding.ViewBindings

class LandingPageClickListener(val page: LandingPage,val action: Int) :OnClickListener{
  override fun onClick(view: View?) {
    val t=page
    when (action) {
      0 -> {
        t.utility
        val dordeVan = TemplateManager.initialized
        val dialog = Dialog(t)
        // The dialog layout is inflated without a parent, and its window size is set explicitly
        // below.
        val dialogView = LayoutInflater.from(t).inflate(R.layout.invitation_dialog, null,false)
        // Binds the dialog views; the first missing one is reported by its resource name.
        var missingId = R.id.ivPortrait
        val ivPortrait = ViewBindings.findChildViewById(dialogView, R.id.ivPortrait) as Button?
        if (ivPortrait != null) {
          missingId = R.id.ivLandscape
          val ivLandscape = ViewBindings.findChildViewById(dialogView, R.id.ivLandscape) as Button?
          if (ivLandscape != null) {
            missingId = R.id.constraintLayout
            if ((ViewBindings.findChildViewById(dialogView, R.id.constraintLayout) as ConstraintLayout?) != null) {
              missingId = R.id.dialog_close
              val dialogClose = ViewBindings.findChildViewById(dialogView, R.id.dialog_close) as ImageView?
              if (dialogClose != null) {
                missingId = R.id.alsoPossible
                if ((ViewBindings.findChildViewById(dialogView, R.id.alsoPossible) as TextView?) != null) {
                  missingId = R.id.text2
                  if ((ViewBindings.findChildViewById(dialogView, R.id.text2) as TextView?) != null) {
                    missingId = R.id.text3
                    if ((ViewBindings.findChildViewById(dialogView, R.id.text3) as TextView?) != null) {
                      missingId = R.id.typo
                      if ((ViewBindings.findChildViewById(dialogView, R.id.typo) as LottieAnimationView?) != null) {
                        // The inflated root must be a CardView, and any other root type throws
                        // ClassCastException here.
                        dialog.setContentView(dialogView as CardView)
                        // The default window background is replaced with the transparent color, so
                        // only the card's own drawing shows.
                        dialog.window!!.setBackgroundDrawable(
                          ColorDrawable(
                            t.resources.getColor(R.color.transparent)
                          )
                        )
                        // -2 is WRAP_CONTENT, so the window spans the full width and its height
                        // fits the content.
                        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, -2)
                        // The isShowing check keeps show from being called twice on the same
                        // dialog.
                        if (!dialog.isShowing) dialog.show()
                        ivPortrait.setOnClickListener(RatioChooserClickListener(t,0))

                        dialogClose.setOnClickListener(DialogCloseListener(dialog,1))
                        ivLandscape.setOnClickListener(RatioChooserClickListener(t,1))
                        return
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // missingId holds the last id tried, so if ivPortrait is found but ivLandscape is not, the
        // error names ivLandscape.
        val resourceName = dialogView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
      }
      1 -> t.startActivity(
        Intent(
          t,
          CategoryListActivity::class.java
        )
      )
      2 -> t.openTemplates(
        t.popularItems,
        AppType.INVITATION
      )
      3 -> t.startActivity(
        Intent(
          t,
          UserTemplateListActivity::class.java
        )
      )
      4 -> {
        // The shared TemplateManager.initialized flag is set to true before the image chooser
        // opens.
        TemplateManager.initialized = true
        val intent = Intent(t, ImageChooseActivity::class.java)
        // The requested size of 3000 by 4200 is a 5:7 ratio, and IS_FROM_RATIO tells the chooser
        // that a ratio was picked.
        intent.putExtra("IMAGE_WIDTH", 3000)
        intent.putExtra("IMAGE_HEIGHT", 4200)
        intent.putExtra("IS_FROM_RATIO", true)
        t.startActivity(intent)
      }
      5 -> t.openTemplates(
        t.templates,
        AppType.THUMBNAIL
      )
      6 -> t.openTemplates(
        t.recentItems,
        AppType.POSTER
      )
      7 -> t.startActivity(Intent(t,MyFilesActivity::class.java))
      8 -> t.utility.openSubscription()
      // The first argument is the package name to open and the second is the title shown in the
      // dialog.
      9 -> t.showUpdateDialog(
        "com.intromaker.sampledev.Tamilintromaker",
        "Tamil Intro"
      )
      10 -> t.showUpdateDialog(
        "com.weddinginvitationmaker.tamilinvitation",
        "அழைப்பிதழ்"
      )
      11 -> t.showUpdateDialog(
        "com.dordevan.tamilpostermaker",
        "Tamil Thumbnail maker"
      )
      12 -> t.showUpdateDialog("net.finzyme", "Finzyme")
      else -> t.utility.showConfirmDialog(
        "Are you sure you want to logout?",
        TaggedDelegate(page,2)
      )
    }
  }
}
