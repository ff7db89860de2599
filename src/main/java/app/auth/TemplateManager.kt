/*
 * Supports one Activity with dialogs, asset and file loading, saved template lists, file
 * downloads, billing setup and user reporting. Construction hands the host to StartupManager; the
 * instance then keeps reusable message and progress dialogs, a download handler and request that
 * startDownload fills in, and listener fields that the tagged click, billing and download
 * listeners receive through `this`. Template lists travel as JSON between saveTemplateList and
 * readTemplateList through two fixed files in the app's external Downloads/TamilThumbnail folder,
 * which startDownload also sorts into one subfolder per file type. The companion holds shared
 * static state and stateless helpers for sizes, aspect ratios, ids and WebP output.
 */
package app.auth

import api.ApiService
import app.billing.BillingClientBuilder
import com.android.billingclient.api.BillingClient
import app.callbacks.TaggedListener
import androidx.appcompat.app.AlertDialog
import app.downloader.DownloadHandler
import app.downloaderror.InvalidRequestException
import app.downloadrequest.DownloadRequest
import com.google.gson.Gson
import app.listeners.DialogButtonListener
import app.listeners.MultiClickListener
import com.android.billingclient.api.PendingPurchasesParams
import app.startup.StartupManager
import app.sticker.StickerEditHandler
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.viewbinding.ViewBindings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.ixuea.android.downloader.DownloadService
import com.onesignal.OSSubscriptionState
import com.onesignal.T0_2
import com.onesignal.U0_2
import com.onesignal.V0_2
import com.onesignal.f0_2
import com.onesignal.o_2
import com.onesignal.z1_2
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.model.category.CategoryList
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.dordevan.tamilpostermaker.model.shadder.Shadder

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Random

import kotlin.jvm.internal.Ref

import retrofit2.Retrofit

class TemplateManager(val hostActivity: Activity) {
    /**
     * The same object as hostActivity, assigned in init; methods use the two names interchangeably
     * as their Context.
     */
    val activityContext: Activity

    /**
     * Set only by startDownload; reading it before the first download throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadHandler
    /**
     * Overwritten by every startDownload call, so it always refers to the most recent request, not
     * to all active ones.
     */
    lateinit var currentRequest : DownloadRequest
    /**
     * Created on the first showProgressDialog call and reused afterwards, so its content view is
     * replaced rather than a second dialog being opened.
     */
    var progressDialog : Dialog?=null
    /**
     * Created lazily and reused by showMessage; dismissMessage closes it without clearing the
     * reference.
     */
    var messageDialog : Dialog?=null
    /**
     * Written by the callback setter and by showProgressDialog, so whichever ran last is the one
     * in effect.
     */
    lateinit var utilityCallback: TemplateManagerListener
    /**
     * Assigned by showConfirmDialog each time a confirm dialog is opened.
     */
    lateinit var utilityAlert: ConfirmListener
    lateinit var toast: Toast

    init {
        activityContext=hostActivity
        // The StartupManager is given the host activity and a listener tagged 1 as soon as the
        // manager is built, before any other method can run.
        var activityResultListener= ActivityResultListener(1)

        StartupManager.getInstance().initialize(hostActivity,activityResultListener)


    }


    /**
     * Builds a new Dialog on every call without storing it, so repeated calls stack dialogs and
     * only the listeners given `dialog` can close each one. The finishing or destroyed check comes
     * first because showing a dialog for an Activity that is going away fails at the window-token
     * level. A layout missing any listed id throws NullPointerException with that id's resource
     * name, and the layout's root must be a CardView or the cast below throws.
     */
    fun showLoadingDialog(isLoading: Boolean) {
        // Check if the activity is still running
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }

        // Initialize the dialog and layout
        val dialog = Dialog(activityContext)
        val layoutInflater = LayoutInflater.from(activityContext)

        // Inflate your custom layout for the loading dialog
        val dialogLayout = layoutInflater.inflate(R.layout.loading_dialog, null, false)

        // Find the views from the layout; a missing view is reported by its resource name
        val closeButton = ViewBindings.findChildViewById<Button>(dialogLayout, R.id.bProceed)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.bProceed))
        val upgradeButton = ViewBindings.findChildViewById<Button>(dialogLayout, R.id.bUpgrade)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.bUpgrade))
        val loadingAnimationLayout = ViewBindings.findChildViewById<ConstraintLayout>(dialogLayout, R.id.loadingAnimationLayout)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.loadingAnimationLayout))
        val closeDialogButton = ViewBindings.findChildViewById<ImageView>(dialogLayout, R.id.imageclosed)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.imageclosed))
        val midText = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvMessage)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.tvMessage))
        val insideText = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.insideText)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.insideText))
        val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView>(dialogLayout, R.id.lottieView)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.lottieView))

        dialog.setContentView(dialogLayout as CardView)

        // Adjust dialog window properties
        val window = dialog.window
        // Dialog.window is non-null for a freshly constructed Dialog, so the !! only asserts that;
        // the transparent background lets the CardView's own shape show.
        window!!.setBackgroundDrawable(ColorDrawable(activityContext.resources.getColor(R.color.transparent)))
        window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The dialog is shown before cancelability and visibility are set; those changes still
        // apply to the already-visible dialog.
        if (!dialog.isShowing) {
            dialog.show()
        }

        // Toggle visibility based on loading state
        if (isLoading) {
            // Dialog cannot be canceled while loading
            dialog.setCancelable(false)

            // Hide the close controls
            closeDialogButton.visibility = View.INVISIBLE
            // INVISIBLE keeps the close icon's space in the layout, while GONE removes the proceed
            // button's space entirely; the upgrade button stays visible in both states.
            closeButton.visibility = View.GONE

        } else {
            // Dialog can be canceled when not loading
            dialog.setCancelable(true)

            // Show proceed button and close button
            closeDialogButton.visibility = View.VISIBLE
            closeButton.visibility = View.VISIBLE
        }

        // Setup button listeners
        closeButton.setOnClickListener(DialogCloseListener(dialog, 2))

        // Each close listener gets its own tag (2 for the proceed button, 3 for the icon) along
        // with the dialog it must close.
        closeDialogButton.setOnClickListener(DialogCloseListener(dialog, 3))

        // Handle the upgrade button click event
        upgradeButton.setOnClickListener(ManagerClickListener(this, 0))
    }

    /**
     * Like showLoadingDialog it creates a fresh, unstored dialog and returns early for a finishing
     * Activity, but it never calls setCancelable, so Dialog's default of cancelable stays in
     * effect.
     */
    fun showLottieDialog() {
        // Check if the activity is still running
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }

        // Initialize the dialog and layout
        val dialog = Dialog(activityContext)
        val layoutInflater = LayoutInflater.from(activityContext)

        // Inflate your custom layout for the Lottie dialog
        @SuppressLint("InflateParams") val dialogLayout = layoutInflater.inflate(R.layout.layout_lottie_dialog, null, false)

        // Find the views from the layout; a missing view is reported by its resource name
        val loadingAnimationLayout = ViewBindings.findChildViewById<ConstraintLayout>(dialogLayout, R.id.loadingAnimationLayout)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.loadingAnimationLayout))
        val closeDialogButton = ViewBindings.findChildViewById<ImageView>(dialogLayout, R.id.imageclosed)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.imageclosed))
        val lottieAnimation = ViewBindings.findChildViewById<LottieAnimationView>(dialogLayout, R.id.loadingView)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.loadingView))
        val backgroundText = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.backgroundText)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.backgroundText))
        val midText = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvMessage)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.tvMessage))
        val insideText = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.insideText)
            ?: throw NullPointerException("Missing required view with ID: " + dialogLayout.resources.getResourceName(R.id.insideText))

        dialog.setContentView(dialogLayout as CardView)

        // Adjust dialog window properties
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(activityContext.resources.getColor(R.color.transparent)))
        // Full width here, unlike the wrap-content loading dialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        if (!dialog.isShowing) {
            dialog.show()
        }

        // Configure close button
        closeDialogButton.setOnClickListener(DialogCloseListener(dialog, 0))

        // The animation is assigned after show(), so it starts once the dialog is already on
        // screen.
        lottieAnimation.setAnimation(R.raw.lottieanimationhand)
    }

    /**
     * Null until initPurchase runs; each initPurchase call replaces it with a newly built client.
     */
    var purchaseClient: BillingClient? = null
    /**
     * Sent as-is by reportUserInfo.
     */
    var isPro : Boolean =false
    // The editor's name for utilityCallback: setting it hands the manager's messages on to it (a
    // closed dialog to onDataChanged, a finished download to onItemSelected; the purchase state
    // is not the editor's to keep).
    var callback: listeners.AdapterListener? = null
        set(value) {
            field = value
            // A null assignment stores null in `field` but leaves utilityCallback at its previous
            // value.
            value?.let { listener ->
                utilityCallback = object : TemplateManagerListener {
                    override fun onAdDismissed() = listener.onDataChanged()
                    override fun setAdsEnabled(enabled: Boolean) {}
                    override fun downloadTemplate(filePath: String) = listener.onItemSelected(filePath)
                }
            }
        }

    /**
     * Builds a billing client for the host and starts its connection. startConnection returns at
     * once and reports the outcome to the TaggedHolder, which gets tag 0, this manager and an
     * empty ObjectRef it can fill later. A null updateListener is passed to the builder unchanged.
     */
    @SuppressLint("SuspiciousIndentation")
    fun initPurchase(updateListener: PurchasesUpdatedListener?){
        // Starts with a null element, so anything the connection listener keeps here is set only
        // after this method returns.
        val purchaseauthDialog = Ref.ObjectRef<Any>()
        val builder : BillingClientBuilder= BillingClientBuilder(activityContext)

        // A PendingPurchasesParams is supplied before build(), so the builder receives it as part
        // of the client's setup.
        builder.options = PendingPurchasesParams()
        builder.listener = updateListener as PurchasesUpdatedListener?

        purchaseClient = builder.build()


        purchaseClient!!.startConnection(TaggedHolder(0, this, purchaseauthDialog))
    }





    /**
     * Safe to call at any time: it does nothing when no message dialog exists or it is hidden, and
     * cancel() runs any cancel listener before dismissing.
     */
    fun dismissMessage() {
        if (messageDialog == null || !messageDialog!!.isShowing) {
            return
        }
        messageDialog!!.cancel()
    }

    /**
     * Lists one asset folder and turns every entry into a Shadder whose filePath is "folder/name".
     * Only the first four entries (indices 0 to 3) are free; for a folder with six files, indices
     * 4 and 5 get isPro = true. An IOException from assets.list propagates to the caller.
     */
    fun loadShadderList(folder: String): ArrayList<Shadder> {
        val files = activityContext.assets.list(folder)
        val shadderList = ArrayList<Shadder>()
        // A null listing yields an empty list rather than an error.
        files?.forEachIndexed { index, file ->
            val shadder = Shadder()
            shadder.filePath = folder + File.separator + file
            shadder.isPro = index > 3
            shadderList.add(shadder)
        }
        return shadderList
    }

    /**
     * A null path gives a null stream, and BitmapFactory.decodeStream returns null for a null
     * stream, so the result is null without any exception. A missing asset becomes null through
     * the FileNotFoundException catch, while other IOExceptions propagate.
     */
    fun loadAssetBitmap(path: String?): Bitmap? {
        val bitmap: Bitmap?
        try {
            val assetStream: InputStream? = if(path!=null) activityContext.assets.open(path) else null
            // use() closes the stream after decoding, including when decoding throws.
            bitmap = assetStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            return null
        }
        return bitmap
    }

    /**
     * On API 28+ decodes through ImageDecoder, otherwise through
     * MediaStore.Images.Media.getBitmap; both results are copied into an immutable ARGB_8888
     * bitmap, so callers always get the same pixel format whichever decoder ran. Decoding errors
     * propagate.
     */
    fun loadBitmapFromUri(selectedImageUri: Uri): Bitmap {
        return if (Build.VERSION.SDK_INT >= 28) {

            val source = ImageDecoder.createSource(activityContext.contentResolver,selectedImageUri)

            ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, false)
        } else {
            MediaStore.Images.Media.getBitmap(activityContext.contentResolver, selectedImageUri).copy(Bitmap.Config.ARGB_8888, false)
        }

    }


    /**
     * Any failure, such as a missing or unreadable font asset, is logged and replaced by
     * Typeface.DEFAULT, so callers always get a usable Typeface.
     */
    fun loadFont(): Typeface {
        return try {
            Typeface.createFromAsset(hostActivity.assets, "fonts/Tamil007.ttf")
        } catch (e: Exception) {
            Log.e("FontLoadingError", "Error loading font: ${e.message}")
            Typeface.DEFAULT  // Return default font as fallback
        }
    }


    /**
     * Unlike getLocalTemplatesPath this does not create the folder; the returned path ends with a
     * slash, so file names can be appended directly.
     */
    fun getTemplatesPath(): String {
        return "${activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/TamilThumbnail/Templates/"
    }

    /**
     * Creates the LocalTemplates folder under the templates path on first use, then returns the
     * path with a trailing slash.
     */
    fun getLocalTemplatesPath() : String {
        val path = "${activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/TamilThumbnail/Templates/LocalTemplates/"
        var dir = File(path)
        if(!dir.exists()){
            dir.mkdirs()
        }
        return path
    }

    /**
     * The path must be non-null: the !! throws NullPointerException, which the IOException catch
     * does not handle. A missing or unreadable asset returns null after printing the stack trace.
     */
    fun readAssetText(path: String?): String? {
        val text: String
        try {
            val assetStream: InputStream = activityContext.assets.open(path!!)
            val buffer = ByteArray(assetStream.available())
            assetStream.read(buffer)
            assetStream.close()
            text = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return text
    }

    /**
     * Reads MainTemplateList.json when the flag is true, else UserTemplateList.json, from the
     * folder saveTemplateList writes to, decoding as UTF-8 to match how that method encodes. A
     * missing file throws FileNotFoundException, which is an IOException, so the result is null
     * rather than an empty string.
     */
    fun readTemplateList(isMainTemplateJson: Boolean): String? {
        var text = ""
        try {
            val path = File("${activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/TamilThumbnail")
            val json = if(isMainTemplateJson)  File(path, "MainTemplateList.json") else File(path, "UserTemplateList.json")

            val fileInput = FileInputStream(json)
            val buffer = ByteArray(fileInput.available())
            fileInput.read(buffer)
            fileInput.close()
            text = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return text

    }

    /**
     * Tries the http store URL first and retries with https only if no Activity handles it; an
     * ActivityNotFoundException from the second attempt propagates.
     */
    fun openPlayStore(packageName: String) {
        try {
            activityContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activityContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    fun openSubscription() {
        activityContext.startActivity(Intent(activityContext, SubscriptionActivity::class.java))
    }

    /**
     * Writes the list as JSON to MainTemplateList.json when the flag is true, else to
     * UserTemplateList.json (the default), in the folder readTemplateList reads. Any old file is
     * deleted first, so a failed write leaves no file at all. The outcome is shown through
     * ToastRunnable on the UI thread, so this may be called from a background thread.
     */
    fun saveTemplateList(gson: Gson, mainTemplateList: MainTemplateList , isMainTemplateJson: Boolean = false) {
        val ctx = hostActivity
        val path = File("${activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/TamilThumbnail")
        if(!path.exists())
            path.mkdirs()

        val file = File(path.toString())
        file.mkdirs()
        val json = if(isMainTemplateJson) File(file, "MainTemplateList.json") else File(file, "UserTemplateList.json")
        if (json.exists())
            json.delete()

        try {
            val fOut = FileOutputStream(json)
            val mainTemplateListJson = gson.toJson(mainTemplateList)
            fOut.write(mainTemplateListJson.toByteArray())
            fOut.close()
            // ToastRunnable tag 0 on success, tag 1 in the catch below on any exception.
            ctx.runOnUiThread(ToastRunnable(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
            ctx.runOnUiThread(ToastRunnable(this, 1))
        }
    }

    /**
     * Collects the signed-in user's uid, email, photo URL and display name, plus an id taken from
     * the OneSignal values below, and sends them with the fixed string "1.41" and isPro. With no
     * signed-in user every field is null, and photo.toString() then sends the text "null". The
     * call is enqueued, so the method returns before the server answers.
     */
    fun reportUserInfo() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val email = FirebaseAuth.getInstance().currentUser?.email
        val photo = FirebaseAuth.getInstance().currentUser?.photoUrl
        val name = FirebaseAuth.getInstance().currentUser?.displayName
        // A new Retrofit instance is built on every call; nothing is cached between reports.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://app-backend.example/apps/TamilThumbnail/")
            .build()
        val apiService: ApiService = retrofit.create(ApiService::class.java)


        val userInfo: U0_2?
        val showSubscriptionPref = z1_2.b
        // When z1_2.b is null a message is logged through o_2.e and the id sent is null; otherwise
        // the four values are wrapped in U0_2 and its b field becomes the id.
        userInfo = if (showSubscriptionPref == null) {
            o_2.e("OneSignal.initWithContext has not been called. Could not get OSDeviceState")
            null
        } else {
            val status: OSSubscriptionState = z1_2.l(showSubscriptionPref)
            val externalId: T0_2 = z1_2.j(z1_2.b)
            val token: f0_2 = z1_2.i(z1_2.b)
            val subscription: V0_2 =  z1_2.k(z1_2.b)
            U0_2(status, externalId, token, subscription)
        }
        val id = userInfo?.b as String?

        val userInfoCall = apiService.submitUserInfo(uid, email, photo.toString(), name, id, "1.41", isPro)
        (userInfoCall as retrofit2.Call<Any?>).enqueue(
            StickerEditHandler(6)
        )
    }

    /**
     * The same text is used for both title and message. The YES button goes to
     * DialogOptionClickListener with tag 0, and NO goes to DialogButtonListener with tag 2 plus a
     * holder for the dialog itself.
     */
    fun showConfirmDialog(message: String?, callback: ConfirmListener) {

        val builder = AlertDialog.Builder(hostActivity)
        // Filled only after create(), because the NO listener is built before the dialog exists;
        // it reads the dialog through this holder.
        val alertDialog = Ref.ObjectRef<Dialog>()

        builder.setTitle(message)
        builder.setMessage(message)
        builder.setPositiveButton(
            "YES",
            DialogOptionClickListener(this, 0)
        )
        builder.setNegativeButton(
            "NO",
            DialogButtonListener(2, alertDialog, this)
        )
        val dialog = builder.create()
        alertDialog.element = dialog
        dialog.show()
        // Assigned after show(); button clicks are handled on the main thread only after this
        // method returns, so the listeners see the new callback.
        utilityAlert = callback
    }

    /**
     * Reuses one message dialog and replaces its content view on each call, so the latest text
     * wins. The dialog cannot be closed by back or outside taps; with showOkButton false, only
     * dismissMessage (or another holder of the dialog) can close it.
     */
    @SuppressLint("Main")
    fun showMessage(message: String, showOkButton: Boolean = true) {
        if (messageDialog == null)
            messageDialog = Dialog(activityContext)

        messageDialog!!.setContentView(R.layout.layout_dialog_message)
        val tvTitle: TextView = messageDialog!!.findViewById(R.id.tvMessage)
        val tvOK: Button = messageDialog!!.findViewById(R.id.bClose)
        tvTitle.text = message
        messageDialog!!.setCancelable(false)
        if (showOkButton) {
            tvOK.visibility = View.VISIBLE
        } else {
            tvOK.visibility = View.GONE
        }
        messageDialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
        if (!messageDialog!!.isShowing)
            messageDialog!!.show()
        // The OK button goes to ManagerClickListener with tag 1; the listener is reattached on
        // each call because the view was recreated by setContentView.
        tvOK.setOnClickListener(ManagerClickListener(this, 1))
    }

    /**
     * ctx is used only when the dialog does not yet exist, and must then be non-null or the !!
     * throws; later calls ignore it. message goes into the textView title, while the first vararg
     * title, if given and non-empty, goes into tvMessage; otherwise tvMessage keeps its layout
     * text.
     */
    @SuppressLint("Main")
    fun showProgressDialog(ctx: Activity?, message: String, callback: TemplateManagerListener, vararg title: String) {
        if (progressDialog == null)
            progressDialog = Dialog(ctx!!)

        progressDialog!!.setContentView(R.layout.progress_loading)
        val progressBar: ProgressBar = progressDialog!!.findViewById(R.id.spin_kit)
        val tvOK: TextView = progressDialog!!.findViewById(R.id.bClose)
        val tvTitle: TextView = progressDialog!!.findViewById(R.id.textView)
        val tvMessage: TextView = progressDialog!!.findViewById(R.id.tvMessage)
        if (title.size > 0)
        if (title[0].isNotEmpty())
            tvMessage.text = title[0]

        // Replaces any callback set earlier through the callback property, so this progress
        // dialog's owner receives later events.
        this.utilityCallback  = callback

        // MultiClickListener gets tag 13, this manager and the same callback stored in
        // utilityCallback.
        tvOK.setOnClickListener(MultiClickListener(13, this, callback))

        tvTitle.text = message
        // Not cancelable, so only code, such as the bClose listener, can close the progress
        // dialog.
        progressDialog!!.setCancelable(false)
        progressDialog!!.window?.setBackgroundDrawableResource(R.color.white_trans)
        progressDialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        if (!progressDialog!!.isShowing)
            progressDialog!!.show()

    }

    /**
     * The toast is kept in the field, replacing the previous one; the older toast is not cancelled
     * and finishes on its own.
     */
    fun showToast(toastMsg: String) {
        toast = Toast.makeText(activityContext, toastMsg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }



    companion object {

        @JvmField
        val stateLock: MutableLiveData<Any?> = MutableLiveData()
        @JvmField
        var activeDownloads: ArrayList<Any> = ArrayList<Any>()
        @JvmField
        var loading: Boolean = false
        @JvmField
        var initialized: Boolean = false

        /** Whether a finished background crop opens the new editor (EditorActivity) instead of MainActivity. */
        var openEditor: Boolean = true
        /**
         * The editor's last aspect and size, as PreferenceStore.getAspectAndSize gives them.
         */
        @JvmField
        var ratioList: List<Int> = ArrayList<Int>()
        @JvmField
        var showWatermark: Boolean = false
        /**
         * Reading it before any code assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var sharedList: List<Any>

        // Tamil Unicode sequences mapped to replacement character strings
        private val mapping = mapOf(
            "கௌ" to "nfs;",
            "கோ" to "nfh;",
            "கொ" to "nf;",
            "கா" to "nf",
            "கி" to "nfr",
            "கீ" to "nfrh",
            "கு" to "nfk",
            "கூ" to "nfkh",
            "கெ" to "nfj",
            "கே" to "nfjh",
            "கை" to "nfz",
            "ஙௌ" to "Pfs;",
            "ஙோ" to "Pfh;",
            "ஙொ" to "Pf;",
            "ஙா" to "Pf",
            "ஙி" to "Pfr",
            "ஙீ" to "Pfrh",
            "ஙு" to "Pfk",
            "ஙூ" to "Pfkh",
            "ஙெ" to "Pfj",
            "ஙே" to "Pfjh",
            "ஙை" to "Pfz",
            "சௌ" to "ifs;",
            "சோ" to "ifh;",
            "சொ" to "if;",
            "சா" to "if",
            "சி" to "ifr",
            "சீ" to "ifrh",
            "சு" to "ifk",
            "சூ" to "ifkh",
            "செ" to "ifj",
            "சே" to "ifjh",
            "சை" to "ifz",
            "ஞௌ" to "Qfs;",
            "ஞோ" to "Qfh;",
            "ஞொ" to "Qf;",
            "ஞா" to "Qf",
            "ஞி" to "Qfr",
            "ஞீ" to "Qfrh",
            "ஞு" to "Qfk",
            "ஞூ" to "Qfkh",
            "ஞெ" to "Qfj",
            "ஞே" to "Qfjh",
            "ஞை" to "Qfz",
            "டௌ" to "lfs;",
            "டோ" to "lfh;",
            "டொ" to "lf;",
            "டா" to "lf",
            "டி" to "lfr",
            "டீ" to "lfrh",
            "டு" to "lfk",
            "டூ" to "lfkh",
            "டெ" to "lfj",
            "டே" to "lfjh",
            "டை" to "lfz",
            "ணௌ" to "zfs;",
            "ணோ" to "zfh;",
            "ணொ" to "zf;",
            "ணா" to "zf",
            "ணி" to "zfr",
            "ணீ" to "zfrh",
            "ணு" to "zfk",
            "ணூ" to "zfkh",
            "ணெ" to "zfj",
            "ணே" to "zfjh",
            "ணை" to "zfz",
            "தௌ" to "jfs;",
            "தோ" to "jfh;",
            "தொ" to "jf;",
            "தா" to "jf",
            "தி" to "jfr",
            "தீ" to "jfrh",
            "து" to "jfk",
            "தூ" to "jfkh",
            "தெ" to "jfj",
            "தே" to "jfjh",
            "தை" to "jfz",
            "நௌ" to "yfs;",
            "நோ" to "yfh;",
            "நொ" to "yf;",
            "நா" to "yf",
            "நி" to "yfr",
            "நீ" to "yfrh",
            "நு" to "yfk",
            "நூ" to "yfkh",
            "நெ" to "yfj",
            "நே" to "yfjh",
            "நை" to "yfz",
            "பௌ" to "pfs;",
            "போ" to "pfh;",
            "பொ" to "pf;",
            "பா" to "pf",
            "பி" to "pfr",
            "பீ" to "pfrh",
            "பு" to "pfk",
            "பூ" to "pfkh",
            "பெ" to "pfj",
            "பே" to "pfjh",
            "பை" to "pfz",
            "மௌ" to "mfs;",
            "மோ" to "mfh;",
            "மொ" to "mf;",
            "மா" to "mf",
            "மி" to "mfr",
            "மீ" to "mfrh",
            "மு" to "mfk",
            "மூ" to "mfkh",
            "மெ" to "mfj",
            "மே" to "mfjh",
            "மை" to "mfz",
            "யௌ" to "rfs;",
            "யோ" to "rfh;",
            "யொ" to "rf;",
            "யா" to "rf",
            "யி" to "rfr",
            "யீ" to "rfrh",
            "யு" to "rfk",
            "யூ" to "rfkh",
            "யெ" to "rfj",
            "யே" to "rfjh",
            "யை" to "rfz",
            "ரௌ" to "lfs;",
            "ரோ" to "lfh;",
            "ரொ" to "lf;",
            "ரா" to "lf",
            "ரி" to "lfr",
            "ரீ" to "lfrh",
            "ரு" to "lfk",
            "ரூ" to "lfkh",
            "ரெ" to "lfj",
            "ரே" to "lfjh",
            "ரை" to "lfz",
            "லௌ" to "vfs;",
            "லோ" to "vfh;",
            "லொ" to "vf;",
            "லா" to "vf",
            "லி" to "vfr",
            "லீ" to "vfrh",
            "லு" to "vfk",
            "லூ" to "vfkh",
            "லெ" to "vfj",
            "லே" to "vfjh",
            "லை" to "vfz",
            "ளௌ" to ">fs;",
            "ளோ" to ">fh;",
            "ளொ" to ">f;",
            "ளா" to ">f",
            "ளி" to ">fr",
            "ளீ" to ">frh",
            "ளு" to ">fk",
            "ளூ" to ">fkh",
            "ளெ" to ">fj",
            "ளே" to ">fjh",
            "ளை" to ">fz",
            "றௌ" to "xfs;",
            "றோ" to "xfh;",
            "றொ" to "xf;",
            "றா" to "xf",
            "றி" to "xfr",
            "றீ" to "xfrh",
            "று" to "xfk",
            "றூ" to "xfkh",
            "றெ" to "xfj",
            "றே" to "xfjh",
            "றை" to "xfz",
            "னௌ" to "\\fs;",
            "னோ" to "\\fh;",
            "னொ" to "\\f;",
            "னா" to "\\f",
            "னி" to "\\fr",
            "னீ" to "\\frh",
            "னு" to "\\fk",
            "னூ" to "\\fkh",
            "னெ" to "\\fj",
            "னே" to "\\fjh",
            "னை" to "\\fz",
            "அ" to "m",
            "ஆ" to "M",
            "இ" to ",",
            "ஈ" to "<",
            "உ" to "c",
            "ஊ" to "C",
            "எ" to "v",
            "ஏ" to "V",
            "ஐ" to "I",
            "ஒ" to "x",
            "ஓ" to "X",
            "ஔ" to "xs",
            "ஃ" to "d",
            "க" to "nf",
            "ங" to "P",
            "ச" to "if",
            "ஞ" to "Q",
            "ட" to "lf",
            "ண" to "z",
            "த" to "jf",
            "ந" to "yf",
            "ப" to "pf",
            "ம" to "mf",
            "ய" to "rf",
            "ர" to "lf",
            "ல" to "vf",
            "வ" to "wf",
            "ழ" to "`f",
            "ள" to ">",
            "ற" to "xf",
            "ன" to "\\;",
            "ா" to "h",
            "ி" to "r",
            "ீ" to "rh",
            "ு" to "k",
            "ூ" to "kh",
            "ெ" to "j",
            "ே" to "jh",
            "ை" to "z",
            "ொ" to "f",
            "ோ" to "fh",
            "ௌ" to "fs",
            "்" to ""
        )


        /**
         * Chooses a subfolder and extension from the type, makes sure the download service runs
         * and a shared DownloadHandler exists, then builds a DownloadRequest and starts it. The
         * manager's downloadManager and currentRequest are set here, so those fields are usable
         * only after a first call. An empty url throws InvalidRequestException before anything is
         * queued, though the service and folder are already set up by then.
         */
        @JvmStatic
        fun startDownload(manager: TemplateManager, url: String, filename: String, type: FileType?) {
            val d = FirebaseProvider.noOp

            var folderName = ""
            var fileExtension = ""
            // TEMPLATE gives Templates/.zip, FONT Fonts/.ttf and IMAGE Images/.png; STICKER and
            // VIDEO get a folder but no extension, and a null type leaves both empty, so the file
            // lands directly in TamilThumbnail.
            when (type) {
                FileType.TEMPLATE -> {
                    folderName = "Templates"
                    fileExtension = ".zip"
                }
                FileType.FONT -> {
                    folderName = "Fonts"
                    fileExtension = ".ttf"
                }
                FileType.STICKER -> folderName = "Stickers"
                FileType.IMAGE -> {
                    folderName = "Images"
                    fileExtension = ".png"
                }
                FileType.VIDEO -> folderName = "Video"
                else -> {}
            }
            val activity = manager.activityContext

            // Start the download service unless it is already running
            val services = (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(Int.MAX_VALUE)
            // Scans the running services for DownloadService by class name and starts it only when
            // no match is found.
            var isServiceRunning = false
            if (services != null && services.size != 0) {
                var i = 0
                while (i < services.size) {
                    if ((services[i].service.className == DownloadService::class.java.name)) {
                        isServiceRunning = true
                        break
                    }
                    i++
                }
            }
            if (!isServiceRunning) {
                activity.startService(Intent(activity, DownloadService::class.java))
            }

            // When DownloadService.a is null it is filled with DownloadHandler.instance, which is
            // created at most once under a lock on the DownloadHandler class; the inner null check
            // keeps two racing callers from building two handlers.
            if (DownloadService.a == null) {
                synchronized(DownloadHandler::class.java) {
                    if (DownloadHandler.instance == null) {
                        DownloadHandler.instance = DownloadHandler(activity)
                    }
                }
                DownloadService.a = DownloadHandler.instance
            }


            // From here on the manager and DownloadService.a refer to the same handler.
            manager.downloadManager = DownloadService.a

            // Created on demand, so the first download of each type also creates its folder.
            val dir = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/TamilThumbnail/" + folderName
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // STICKERS, VIDEO and null types leave fileExtension empty, so the file keeps the bare name.
            // For example, TEMPLATES with filename "abc" gives
            // ".../TamilThumbnail/Templates/abc.zip".
            val path = dir.absolutePath + "/" + filename + fileExtension
            Log.d("MYTAG", "DownloadFile:Downloadpath " + path)
            Log.d("MYTAG", "DownloadFile:URL $url")

            val info = DownloadRequest()

            if (TextUtils.isEmpty(url)) {
                throw InvalidRequestException("uri cannot be null.")
            }
            info.uri = url

            // path always contains at least the directory and a slash, so this check does not
            // reject an empty filename; the file then takes the folder's path plus the extension.
            if (TextUtils.isEmpty(path)) {
                throw InvalidRequestException("path cannot be null.")
            }
            info.path = path

            System.currentTimeMillis()

            // TextUtils.isEmpty(null) returns true, so the request id is the URL.
            if (TextUtils.isEmpty(null)) {
                info.id = url
            } else {
                info.id = null
            }


            // The request is recorded on the manager before the listener is attached and the
            // download starts, so currentRequest is set by the time the listener is called.
            manager.currentRequest = info
            // TaggedListener gets tag 29, the manager and the FirebaseProvider value d.
            info.downloadListener = TaggedListener(29, manager,d)
            // The request is added to the handler's downloadInfoList before download() is called,
            // so it is already listed when the download starts.
            val m = manager.downloadManager
            (m.downloadInfoList as ArrayList<DownloadRequest>).add(info)
            m.download(info)
        }


        /**
         * Keeps input order and duplicates; an empty list gives an empty result.
         */
        @JvmStatic
        fun getCategoryNames(categories: List<CategoryList>): ArrayList<String> {
            val names = ArrayList<String>()
            for (category in categories) {
                names.add(category.categoryName)
            }

            return names
        }


        /**
         * Zero or negative sizes give "0K". Otherwise the unit is the largest of Byte, K, M, G, T
         * that keeps the value at least 1, with two decimals formatted in the default locale. For
         * example 500 gives 500/1024 ≈ 0.49, so "500Byte"; 1536 gives 1.5 K, so "1.50K"; 5·1024³
         * gives 5242880 K, which reaches the G branch as "5.00G".
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun formatFileSize(fileS: Long): String {
            var fileSizeString: String? = "0K"
            if (fileS > 0) {
                val wrongSize = fileS / 1024.0
                if (wrongSize < 1 && wrongSize > 0) {
                    fileSizeString = "$fileS" + "Byte"
                } else if (wrongSize / 1024.0 < 1) {
                    fileSizeString = String.format("%.2f", wrongSize) + "K"
                } else if (wrongSize / 1024.0 / 1024.0 < 1) {
                    fileSizeString = String.format("%.2f", wrongSize / 1024.0) + "M"
                } else if (wrongSize / 1024.0 / 1024.0 / 1024.0 < 1) {
                    fileSizeString = String.format("%.2f", wrongSize / 1024.0 / 1024.0) + "G"
                } else {
                    fileSizeString = String.format("%.2f", wrongSize / 1024.0 / 1024.0 / 1024.0) + "T"
                }
            }

            return fileSizeString!!
        }


        /**
         * Reduces the size by the greatest common divisor: 1920×1080 traces gcd(1920,1080) →
         * gcd(1080,840) → gcd(840,240) → gcd(240,120) → gcd(120,0) = 120, giving [16, 9]. A width
         * of zero or less returns [16, 9] directly, which also prevents division by a zero gcd. A
         * positive width with a height of 0 gives gcd = width and so [1, 0].
         */
        @SuppressLint("SuspiciousIndentation")
        @JvmStatic
        fun getAspectRatio(width: Int, height: Int): List<Int> {
            if (width <= 0) {
                return listOf<Int>(16,9)
            }
            val gcd = gcd(width, height)
            val newWidth = width / gcd
            val newHeight = height / gcd
            return listOf<Int>(newWidth, newHeight)
        }


        /**
         * Produces 6 characters drawn from 36 digits and lowercase letters, 36^6 = 2,176,782,336
         * possible ids; nothing checks for repeats, so two calls can return the same id.
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun randomId(): String {
            val buffer = StringBuilder(6)
            val random = Random()
            for(i in 0 until 6) {
                buffer.append("0123456789qwertyuiopasdfghjklzxcvbnm"[random.nextInt(36)])
            }
            return buffer.toString()
        }

        /**
         * Euclid's algorithm done by recursion: each step replaces (a, b) with (b, a % b) until b
         * is 0, and a is then the answer, so gcd(x, 0) = x and gcd(0, 0) = 0.
         */
        @JvmStatic
        fun gcd(a: Int, b : Int): Int {
            if (b == 0){
                return a
            }
            else{
                return gcd(b, a%b)
            }
        }

        /**
         * Writes the bitmap as filename.webp into path at quality 90, replacing any existing file
         * of that name. The folder must already exist, because a missing folder makes
         * FileOutputStream throw. Every exception is printed and swallowed, so the caller cannot
         * tell whether the file was written.
         */
        @JvmStatic
        fun saveWebp(filename:String, path:String, bitmap:Bitmap){

            val webpfilename =  filename + ".webp"
            val dest = File(path, webpfilename)
            try {
                val out = FileOutputStream(dest)
                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out)
                out.flush()
                out.close()


            } catch (e:Exception ) {
                e.printStackTrace()
            }

        }
    }
}
