/*
 * Runs one of many click actions, chosen by the kind fixed at construction, and casts target and
 * extra to the types that action expects. A wrong pairing fails with ClassCastException on the
 * first click. The actions cover uploading after network and sign-in checks, changing the font,
 * color or texture of the selected sticker, gating pro effects, launching screens, forwarding
 * picks to callbacks, cancelling a download along with its stored rows, sign-in help, snackbar
 * actions, and locking sticker views against touch. Every click reads live state from the cast
 * objects, so nothing is kept between clicks.
 */
package app.listeners

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.email.EmailLinkFragment
import com.firebase.ui.auth.ui.email.TroubleSigningInFragment
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import com.dordevan.tamilpostermaker.UI.debug.UserUploadList
import com.dordevan.tamilpostermaker.model.category.CategoryList
import com.dordevan.tamilpostermaker.model.color.Color
import com.dordevan.tamilpostermaker.model.covers.coversItem
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.pixabay.Hit
import com.dordevan.tamilpostermaker.model.shadder.Shadder
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Data as StickerData
import com.dordevan.tamilpostermaker.model.userUpload.Data as UserUploadData
import com.dordevan.tamilpostermaker.model.NewTemplate.Data as NewTemplateData

import app.share.UploadButtonHolder
import app.auth.GoogleSignInHelper
import app.auth.TemplateManager
import app.auth.FileType
import app.auth.TemplateManagerListener
import adapters.MultiTypeAdapter
import adapters.EffectCallback
import adapters.StickerSelectCallback
import templates.TemplateCallback
import app.webview.TemplateDeleter
import app.delegate.CallbackAdapter
import app.delegate.TaggedDelegate
import api.ApiService
import network.RetrofitFactory
import sticker.TextSticker
import sticker.ImageSticker
import app.sticker2.StickerView2
import app.sticker2.TextElementView
import app.editor.ui.StickerViewHolder

import java.io.File

import retrofit2.Retrofit

/**
 * Click listener shared by several screens; [kind] selects the action,
 * [target] and [extra] are the objects that action works on.
 */
class MultiClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = this.target as ShareActivity
                val uploadViews = this.extra as UploadButtonHolder
                activity.utility
                // The service is looked up by its name string, which is the value of
                // Context.CONNECTIVITY_SERVICE.
                val manager = activity.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                // The message at the end appears only when there is no active network, no
                // capabilities for it, or none of Wi-Fi, cellular or Ethernet. Every other path
                // returns early.
                if (activeNetwork != null) {
                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        (uploadViews.uploadButton as Button).visibility = View.GONE
                        (uploadViews.progressBar as ProgressBar).visibility = View.VISIBLE
                        // Once a connection is found, the upload button is swapped for the
                        // progress bar before this check. When isOldEditor is false, nothing more
                        // is done here.
                        if (activity.isOldEditor) {
                            // If a Firebase user is already signed in, the template is uploaded
                            // and the user info is reported at once. Otherwise sign-in starts
                            // through the activity's result launcher. SignInResultHandler with
                            // kind 0 runs the same upload and report when sign-in succeeds.
                            if ((GoogleSignInHelper.firebaseAuth.value as FirebaseAuth).currentUser != null) {
                                ShareActivity.uploadTemplate(activity, activity.templateName)
                                activity.utility.reportUserInfo()
                                return
                            }
                            GoogleSignInHelper.signIn(activity, activity.activityResultLauncher)
                        }
                        return
                    }
                }
                activity.utility.showMessage("Please check your internet connection!!")
            }

            1 -> {
                val file = this.target as File
                val fontAdapter = this.extra as MultiTypeAdapter
                Log.d("MYTAG", "setOnClickListener:exists " + file.absolutePath)
                // A missing font file is ignored without any feedback. Otherwise the loaded
                // typeface and its path go to the adapter's callback, which must be a
                // FontSelectionLambda.
                if (file.exists()) {
                    val typeface = Typeface.createFromFile(file)
                    val callback = fontAdapter.callback as FontSelectionLambda
                    val absolutePath = file.absolutePath
                    callback.invoke(typeface, absolutePath)
                }
            }

            2 -> {
                val color = this.extra as Color
                val rgb = color.rgb
                val activity = this.target as MainActivity
                // Every color target parses rgb the same way. Color.parseColor accepts forms such
                // as "#RRGGBB" and throws IllegalArgumentException on other text. A target outside
                // the four below, or a current sticker of the wrong type, leaves the view
                // unchanged.
                when (activity.colorTarget) {
                    MainActivity.ColorTarget.TEXT_COLOR -> {
                        val parseColor = android.graphics.Color.parseColor(rgb)
                        val currentSticker = activity.binding.stickerView.currentSticker
                        // A text sticker takes the value as its text color and hides the image
                        // position controls. An image sticker keeps it as tintColor, tints its
                        // drawable with SRC_ATOP (which recolors only the drawable's opaque
                        // pixels), and shows those controls.
                        if (currentSticker is TextSticker) {
                            currentSticker.applyTextColor(parseColor)
                            activity.binding.stickerView.invalidate()
                            activity.binding.mainMenu.imagePositionGroup.visibility = View.GONE
                        } else if (currentSticker is ImageSticker) {
                            currentSticker.tintColor = parseColor
                            currentSticker.drawable.setColorFilter(
                                parseColor,
                                PorterDuff.Mode.SRC_ATOP
                            )
                            activity.binding.stickerView.invalidate()
                            activity.binding.mainMenu.imagePositionGroup.visibility = View.VISIBLE
                        }
                    }

                    MainActivity.ColorTarget.STROKE_COLOR -> {
                        val parseColor2 = android.graphics.Color.parseColor(rgb)
                        val currentSticker2 = activity.binding.stickerView.currentSticker
                        if (currentSticker2 is TextSticker) {
                            // The color goes both to the stroke paint and to the stored
                            // strokeColor, so the drawn stroke and the stored value agree.
                            currentSticker2.strokePaint.color = parseColor2
                            currentSticker2.strokeColor = parseColor2
                            activity.binding.stickerView.invalidate()
                        }
                    }

                    MainActivity.ColorTarget.SHADOW_COLOR -> {
                        val parseColor3 = android.graphics.Color.parseColor(rgb)
                        val currentSticker3 = activity.binding.stickerView.currentSticker
                        if (currentSticker3 != null && currentSticker3 is TextSticker) {
                            currentSticker3.applyShadowColor(parseColor3)
                            activity.binding.stickerView.invalidate()
                        }
                    }

                    MainActivity.ColorTarget.TXT_BACKGROUND -> {
                        val parseColor4 = android.graphics.Color.parseColor(rgb)
                        val currentSticker4 = activity.binding.stickerView.currentSticker
                        if (currentSticker4 is TextSticker) {
                            currentSticker4.applyBackground(ColorDrawable(parseColor4))
                            activity.binding.stickerView.invalidate()
                        }
                    }

                    else -> {}
                }
            }

            3 -> {
                val hit = this.extra as Hit
                val largeImageURL = hit.largeImageURL
                val id = hit.id
                val activity = this.target as ImageChooseActivity
                // Downloads the hit's large image through TemplateManager. The numeric id is
                // passed as a string, with FileType.IMAGE as the file type.
                TemplateManager.startDownload(
                    activity.utility,
                    largeImageURL,
                    id.toString(),
                    FileType.IMAGE
                )
            }

            4 -> {
                val effects = this.extra as Effects
                val list = this.target as InvitationList
                // A null is_pro counts as free, so isPro is never null and exactly one branch
                // below runs. tempId is set first, even when a user is then blocked from a pro
                // effect.
                val isPro: Boolean? = if (effects.is_pro == null) false else effects.is_pro
                list.tempId = effects.effect_name.toString()
                if (isPro == false) {
                    list.selectTemplate(effects)
                } else if (isPro == true) {
                    // A pro effect opens only when sharedPref.isUserType() is true. Otherwise
                    // showLoadingDialog(false) is called in place of opening it.
                    if (list.sharedPref.isUserType()) {
                        list.selectTemplate(effects)
                    } else {
                        list.utility.showLoadingDialog(false)
                    }
                }
            }

            5 -> {
                val effects = this.extra as Effects
                val activity = this.target as PostersListActivity
                // This is the same gating as kind 4, but on PostersListActivity, where an allowed
                // effect is downloaded rather than selected.
                val isPro: Boolean? = if (effects.is_pro == null) false else effects.is_pro
                activity.tempId = effects.effect_name.toString()
                if (isPro == false) {
                    activity.downloadEffect(effects)
                } else if (isPro == true) {
                    if (activity.sharedPref.isUserType()) {
                        activity.downloadEffect(effects)
                    } else {
                        activity.utility.showLoadingDialog(false)
                    }
                }
            }

            6 -> {
                val item = this.extra as coversItem
                val width = item.width
                val height = item.height
                val context = this.target as ChooseRatioActivity
                // The chosen cover's size goes to the image chooser as IMAGE_WIDTH and
                // IMAGE_HEIGHT, with IS_FROM_RATIO set to true. The ratio screen itself is not
                // finished.
                val intent = Intent(context, ImageChooseActivity::class.java)
                intent.putExtra("IMAGE_WIDTH", width)
                intent.putExtra("IMAGE_HEIGHT", height)
                intent.putExtra("IS_FROM_RATIO", true)
                context.startActivity(intent)
            }

            // Kinds 7, 8 and 12 only forward the picked item to the callback held in target.
            7 -> {
                (this.target as StickerSelectCallback).onStickerSelected(
                    (this.extra as StickerData).file_name
                )
            }

            8 -> {
                (this.target as EffectCallback).onEffectSelected(this.extra as Effects)
            }

            9 -> {
                val filePath = (this.extra as Shadder).filePath
                val activity2 = this.target as MainActivity
                val currentSticker5 = activity2.binding.stickerView.currentSticker
                // Only a text sticker takes the texture. The asset at filePath is loaded as a
                // bitmap and applied together with the path itself.
                if (currentSticker5 is TextSticker) {
                    currentSticker5.applyTexture(
                        activity2.utility.loadAssetBitmap(
                            filePath
                        ), filePath
                    )
                    activity2.binding.stickerView.invalidate()
                }
            }

            10 -> {
                val data = this.extra as UserUploadData
                val templateName = data.template_name
                val list = this.target as UserUploadList
                // Nothing is deleted here. The confirm dialog receives a TemplateDeleter built
                // from the list and the template's name.
                list.utility.showConfirmDialog(null, TemplateDeleter(list, templateName))
            }

            11 -> {
                val callbackAdapter = this.target as CallbackAdapter
                val category = this.extra as CategoryList
                // target is a CallbackAdapter whose own target must be a CategoryListActivity. The
                // category name is shown before the templates for categoryId are requested.
                val activity = callbackAdapter.target as CategoryListActivity
                activity.utility.showMessage(category.categoryName)
                // A new Retrofit client is built on every click, and the response goes to
                // TaggedDelegate with kind 8.
                val categoryId = category.categoryId
                (RetrofitFactory.create(
                    Retrofit.Builder().baseUrl("https://poster-api.example/apps/TamilThumbnail/"),
                    "build(...)",
                    ApiService::class.java
                ) as ApiService).getCategoryTemplates(categoryId)
                    .enqueue(TaggedDelegate(activity, 8) as retrofit2.Callback<okhttp3.ResponseBody>)
            }

            12 -> {
                (this.target as TemplateCallback).onTemplateSelected(this.extra as NewTemplateData)
            }

            13 -> {
                val templateManager = this.target as TemplateManager
                val cancelCallback = this.extra as TemplateManagerListener
                // Cancels the current download. The progress dialog, if any, is dismissed, and the
                // listener is told through onAdDismissed before any download state changes.
                templateManager.progressDialog?.dismiss()
                cancelCallback.onAdDismissed()
                val downloadManager = templateManager.downloadManager
                val downloadInfo = templateManager.currentRequest
                // 7 marks the download as removed before it is dropped everywhere
                downloadInfo.status = 7
                // The request is removed from the in-memory task map by its id and from the
                // downloading list by the object itself.
                downloadManager.taskMap.remove(downloadInfo.id)
                downloadManager.downloadingList.remove(downloadInfo)
                val database = downloadManager.dbHelper.database
                // Both deletes use "?" placeholders with the id as text. This removes the
                // request's own row and every thread row keyed to it. The observer is told only
                // after both memory and database are cleared.
                database.delete(
                    "download_info",
                    "_id=?", arrayOf(downloadInfo.id.toString())
                )
                database.delete(
                    "download_thread_info",
                    "downloadInfoId=?", arrayOf(downloadInfo.id.toString())
                )
                downloadManager.observer.onDownloadRemoved(downloadInfo)
            }

            14 -> {
                val fragment = this.target as EmailLinkFragment
                // The email, which may be null, is stored under "extra_email" in a Bundle for the
                // new TroubleSigningInFragment. The fragment is then passed to the host
                // EmailActivity.
                val email = this.extra as String?
                val host = fragment.m0 as EmailActivity
                val troubleFragment = TroubleSigningInFragment()
                val bundle = Bundle()
                bundle.putString("extra_email", email)
                troubleFragment.a0(bundle)
                host.z(troubleFragment, "TroubleSigningInFragment", true, true)
            }

            15 -> {
                val prompt = this.target as WelcomeBackIdpPrompt
                prompt.c.i(
                    prompt.w().b,
                    prompt,
                    this.extra as String?
                )
            }

            16 -> {
                // target is the Snackbar and extra is the action's own listener. That listener
                // runs first with the same clicked view, and then the bar is dismissed.
                val bar = this.target as com.google.android.material.snackbar.Snackbar
                val listener = this.extra as View.OnClickListener
                listener.onClick(view)
                bar.dismiss()
            }

            else -> {
                // Toggles a lock on a sticker view. holder must be a StickerViewHolder in every
                // case, but only a StickerView2 or a TextElementView reacts. Any other view is
                // left unchanged.
                val targetView = this.target as View
                val holder = this.extra as StickerViewHolder
                if (targetView is StickerView2) {
                    // Locking removes the touch listener and shows unlock_ic. Unlocking calls
                    // enableTouch and shows lock_ic. touchEnabled is updated in step with each
                    // change, and the next click reads it to choose the direction.
                    if (targetView.touchEnabled) {
                        targetView.setOnTouchListener(null)
                        targetView.touchEnabled = false
                        holder.lockButton.setImageResource(R.drawable.unlock_ic)
                    } else {
                        targetView.enableTouch()
                        targetView.touchEnabled = true
                        holder.lockButton.setImageResource(R.drawable.lock_ic)
                    }
                }
                // This is the same toggle, applied to text elements.
                if (targetView is TextElementView) {
                    if (targetView.touchEnabled) {
                        targetView.setOnTouchListener(null)
                        targetView.touchEnabled = false
                        holder.lockButton.setImageResource(R.drawable.unlock_ic)
                    } else {
                        targetView.enableTouch()
                        targetView.touchEnabled = true
                        holder.lockButton.setImageResource(R.drawable.lock_ic)
                    }
                }
            }
        }
    }
}
