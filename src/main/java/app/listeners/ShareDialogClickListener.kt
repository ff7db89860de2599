/*
 * Handles taps on the share screen and its save dialog, with mode deciding the action. Mode 0
 * builds the save dialog, stores it in the activity's newPickDialog and wires its buttons to
 * further listeners, including one of this class in mode 7 for closing. The close branch dismisses
 * that same field, so it acts on whatever dialog mode 0 last stored. Other modes open external
 * links or a store page through the activity's utility, send the saved image to another app, or go
 * back.
 */
package app.listeners

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.share.UploadButtonHolder
import androidx.viewbinding.ViewBindings
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.ShareActivity
import java.io.File

class ShareDialogClickListener(
    val activity: ShareActivity,
    val mode: Int
) : View.OnClickListener {

    // mode 0: save dialog, 1: Instagram, 2: share image, 3-4: store page,
    // 5: YouTube, 6: back, else: close the dialog
    override fun onClick(v: View?) {
        val a = activity
        when (mode) {
            0 -> {
                a.newPickDialog = Dialog(a)
                val root = LayoutInflater.from(a).inflate(R.layout.dialog_save_pick, null, false)
                // Each required child is looked up in the inflated layout, and a missing one
                // throws with its resource name rather than failing later on a null view.
                val shareButton = ViewBindings.findChildViewById(root, R.id.shareButton) as Button?
                if (shareButton == null) {
                    val resName: String = root.getResources().getResourceName(R.id.shareButton)
                    throw NullPointerException("Missing required view with ID: ".plus(resName))
                }
                val shareDialogRoot = ViewBindings.findChildViewById(root, R.id.shareDialogRoot) as ConstraintLayout?
                if (shareDialogRoot == null) {
                    val resName2: String = root.getResources().getResourceName(R.id.shareDialogRoot)
                    throw NullPointerException("Missing required view with ID: ".plus(resName2))
                }
                val textName = ViewBindings.findChildViewById(root, R.id.textName) as EditText?
                if (textName == null) {
                    val resName3: String = root.getResources().getResourceName(R.id.textName)
                    throw NullPointerException("Missing required view with ID: ".plus(resName3))
                }
                val closeButton = ViewBindings.findChildViewById(root, R.id.closeButton) as ImageView?
                if (closeButton == null) {
                    val resName4: String = root.getResources().getResourceName(R.id.closeButton)
                    throw NullPointerException("Missing required view with ID: ".plus(resName4))
                }
                val downloadedImage = ViewBindings.findChildViewById(root, R.id.downloadedImage) as ImageView?
                if (downloadedImage == null) {
                    val resName5: String = root.getResources().getResourceName(R.id.downloadedImage)
                    throw NullPointerException("Missing required view with ID: ".plus(resName5))
                }
                val titleText = ViewBindings.findChildViewById(root, R.id.titleText) as ProgressBar?
                if (titleText == null) {
                    val resName6: String = root.getResources().getResourceName(R.id.titleText)
                    throw NullPointerException("Missing required view with ID: ".plus(resName6))
                }
                if ((ViewBindings.findChildViewById(root, R.id.tv_total) as TextView?) == null) {
                    val resName7: String = root.getResources().getResourceName(R.id.tv_total)
                    throw NullPointerException("Missing required view with ID: ".plus(resName7))
                }
                if ((ViewBindings.findChildViewById(root, R.id.progressText) as TextView?) == null) {
                    val resName8: String = root.getResources().getResourceName(R.id.progressText)
                    throw NullPointerException("Missing required view with ID: ".plus(resName8))
                }
                // The root is cast to CardView, so the layout's top element must be one. The
                // holder receives the root along with four of the checked children.
                val cardView = root as CardView
                val bindings = UploadButtonHolder(cardView, shareButton, closeButton, downloadedImage, titleText)
                a.newPickDialog.setContentView(cardView)
                val dialogWindow: Window? = a.newPickDialog.getWindow()
                // The !! assumes the dialog has a window. A layout of -1 on both sides (match
                // parent) fills the screen before the dialog is shown.
                dialogWindow!!.setBackgroundDrawable(
                    ColorDrawable(a.getResources().getColor(R.color.popup_background))
                )
                dialogWindow.setLayout(-1, -1)
                // The field was just replaced by a new Dialog, so it is not showing yet and show()
                // runs here.
                if (!a.newPickDialog.isShowing()) {
                    a.newPickDialog.show()
                }
                // After showing, the sliding animation is set and the height is narrowed to wrap
                // its content, while the width stays at match parent.
                dialogWindow.getAttributes().windowAnimations = R.style.slidingDialogFragment
                dialogWindow.setLayout(-1, -2)
                // The preview is loaded from the activity's saved file path, parsed as a URI.
                downloadedImage.setImageURI(Uri.parse(a.savedFilePath))
                shareButton.setOnClickListener(MultiClickListener(0, a, bindings))
                // Mode 7 falls into the else branch, which dismisses this dialog.
                closeButton.setOnClickListener(ShareDialogClickListener(a, 7))
            }
            1 -> {
                // Tries the Instagram app first by pinning the intent to its package. If no
                // activity handles that, the same link is opened without the package. If the
                // fallback also finds no handler, its exception is not caught.
                val appContext: Context = a.utility.activityContext
                val uri = Uri.parse("http://instagram.com/_u/example_profile")
                val intent = Intent("android.intent.action.VIEW", uri)
                intent.setPackage("com.instagram.android")
                try {
                    appContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    appContext.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://instagram.com/_u/example_profile")
                        )
                    )
                }
            }
            2 -> {
                val utility = a.utility
                // The path is parsed as a URI and its path part is wrapped as a File. That File is
                // turned into a content URI through the app's FileProvider authority, so the file
                // must lie under a root that the provider is configured for.
                val path = a.savedFilePath
                val appContext: Context = utility.activityContext
                try {
                    Uri.fromFile(File(path))
                    val intent = Intent("android.intent.action.SEND")
                    val imageUri = FileProvider.getUriForFile(
                        appContext,
                        "com.dordevan.tamilpostermaker.fileprovider",
                        File(Uri.parse(path).path)
                    )
                    intent.setType("image/png")
                    intent.putExtra("android.intent.extra.STREAM", imageUri)
                    // Lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Subject and body both read the same app string resource, and the body adds a
                    // store link.
                    intent.putExtra(
                        "android.intent.extra.SUBJECT",
                        appContext.getResources().getString(2132017219).toString()
                    )
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        "I have generated this image using " + appContext.getResources().getString(2132017219) +
                            ". Download the app here http://play.google.com/store/apps/details?id=com.example.designapp"
                    )
                    appContext.startActivity(Intent.createChooser(intent, "Share Image"))
                } catch (e: Exception) {
                    Log.d("MYTAG", "ERROR_SHARING " + e.message)
                }
            }
            3 -> {
                // Modes 3 and 4 open the same store listing.
                a.utility.openPlayStore("com.example.videotitles")
            }
            4 -> {
                a.utility.openPlayStore("com.example.videotitles")
            }
            5 -> {
                val utility = a.utility
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")
                )
                val appContext: Context = utility.activityContext
                // resolveActivity asks the package manager for a handler before the link is
                // started.
                if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                    appContext.startActivity(intent)
                } else {
                    appContext.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")
                        )
                    )
                }
            }
            6 -> {
                a.onBackPressed()
            }
            else -> {
                // Reached for mode 7 and any other mode not listed above.
                a.newPickDialog.dismiss()
            }
        }
    }
}
