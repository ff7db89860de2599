/*
 * Shows a saved poster with share and upload actions, counts created posters, and may ask the user
 * for an in-app review. onCreate binds the views and previews the file passed in SAVED_FILE_PATH.
 * It reads TEMPLATE_NAME and IS_OLD_EDITOR to decide whether the upload button stays visible and
 * whether a progress bar is shown while TemplateManager.stateLock is observed. Every button is
 * routed to ShareDialogClickListener by index. uploadTemplate sends the template zip, its preview
 * image and several text fields as one multipart request; it reads newPickDialog and templateName,
 * so both must be set before it is called. The review step keeps its counters and the last prompt
 * time in review_prefs and resets them after each attempt.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import reviewinternal.ReviewListener
import reviewinternal.ReviewLogger
import reviewinternal.ReviewRunnable

import reviewcodes.ReviewErrorCodes

import app.listeners.LiveDataObserverAdapter
import app.listeners.MultiActionCallback
import app.listeners.ShareDialogClickListener
import app.listeners.TaggedCallback
import app.listeners.TaskCallbackAdapter

import bindings.ShareBinding

import api.ApiService

import app.auth.TemplateManager

import contracts.ResultContract

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.R

import androidx.appcompat.app.AppCompatActivity

import app.dispatch2.DispatchCallback

import java.io.File
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit

import androidx.viewbinding.ViewBindings

import reviewerrors.ReviewRequestException

import network.RetrofitFactory

import reviewholder.ReviewManagerHolder

import review.ReviewService

class ShareActivity : AppCompatActivity() {
    lateinit var binding: ShareBinding
    lateinit var utility: TemplateManager
    /**
     * Read from the intent only when TEMPLATE_NAME is also present; otherwise it stays false.
     */
    var isOldEditor = false
    /**
     * Not assigned in onCreate. It must hold a dialog containing R.id.description before
     * uploadTemplate runs, or reading this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var newPickDialog: Dialog
    /**
     * Registered as a field initializer, during construction, which meets the Activity Result API
     * rule that launchers be registered before the activity starts.
     */
    val activityResultLauncher =
        this.registerForActivityResult(
            ResultContract(2),
            TaggedCallback(this, 2)
        )

    /**
     * Stays empty unless SAVED_FILE_PATH is supplied.
     */
    var savedFilePath: String = ""
    /**
     * Names the zip and preview files that uploadTemplate sends. When TEMPLATE_NAME is absent it
     * stays empty, and the file names become just ".zip" and ".webp".
     */
    var templateName: String = ""

    companion object {

        /**
         * Sends, in order, the templateName parameter, the user ID, "tamil", an empty string, the
         * dialog's description text and "1" as text/plain parts, followed by the zip and preview
         * file parts. The reply is handed to DispatchCallback(activity, 2).
         */
        fun uploadTemplate(activity: ShareActivity, templateName: String) {
            // With no signed-in user, userId is null, and the user part is passed as null rather
            // than as text.
            val user = FirebaseAuth.getInstance().getCurrentUser()
            val userId = user?.getUid()
            // Read at call time, so the description is whatever the dialog holds when the upload
            // starts.
            val descEditText =
                activity.newPickDialog.findViewById<EditText>(R.id.description)
            // For activity.templateName "t1", the preview is t1.webp in previewthumb under
            // getTemplatesPath, and the zip is t1.zip in getLocalTemplatesPath. The first text
            // part uses the templateName parameter instead, which may differ.
            val previewDir = File(
                RetrofitFactory.joinPath(
                    activity.utility.getTemplatesPath(),
                    "/previewthumb"
                )
            )
            val previewFile = File(
                RetrofitFactory.joinParts(
                    previewDir.getPath(),
                    "/",
                    activity.templateName,
                    ".webp"
                )
            )
            val zipFile = File(
                RetrofitFactory.filePath(
                    activity.utility.getLocalTemplatesPath(),
                    activity.templateName,
                    ".zip"
                )
            )

            // OkHttp's File.asRequestBody opens the file only when the body is written, so a
            // missing zip or preview fails the enqueued call rather than this method.
            val zipRequestBody = zipFile.asRequestBody("application/zip".toMediaType())
            val zipPart = MultipartBody.Part.createFormData(
                "zipFile",
                zipFile.getName(),
                zipRequestBody
            )

            val previewRequestBody =
                previewFile.asRequestBody("image/webp".toMediaType())
            // Form field names zipFile and imageFile carry the files' own names as the uploaded
            // file names.
            val previewPart = MultipartBody.Part.createFormData(
                "imageFile",
                previewFile.getName(),
                previewRequestBody
            )

            (RetrofitFactory.create(
                Retrofit.Builder().baseUrl("https://posters.example/apps/TamilThumbnail/"),
                "build(...)",
                ApiService::class.java
            ) as ApiService).upload(
                templateName.toRequestBody("text/plain".toMediaType()),
                userId?.toRequestBody("text/plain".toMediaType()),
                "tamil".toRequestBody("text/plain".toMediaType()),
                "".toRequestBody("text/plain".toMediaType()),
                descEditText.getText().toString()
                    .toRequestBody("text/plain".toMediaType()),
                "1".toRequestBody("text/plain".toMediaType()),
                zipPart,
                previewPart
            ).enqueue(DispatchCallback(activity, 2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; fail when a required child view is missing
        val view = this.getLayoutInflater().inflate(2131558441, null, false)
        // missingId tracks the view under test so the exception names the first absent one. Views
        // 2131362252, 2131362809 and 2131362832 must exist but are not kept in the binding.
        var missingId = 2131361814
        var inflated: ShareBinding? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361814) != null) {
            missingId = 2131361996
            val primaryButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361996)
            if (primaryButton != null) {
                missingId = 2131362022
                val uploadButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362022)
                if (uploadButton != null) {
                    missingId = 2131362025
                    val secondaryButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362025)
                    if (secondaryButton != null) {
                        missingId = 2131362247
                        val shareIconOne = ViewBindings.findChildViewById<ImageView>(view, 2131362247)
                        if (shareIconOne != null) {
                            missingId = 2131362250
                            val shareIconTwo = ViewBindings.findChildViewById<ImageView>(view, 2131362250)
                            if (shareIconTwo != null) {
                                missingId = 2131362251
                                val shareIconThree = ViewBindings.findChildViewById<ImageView>(view, 2131362251)
                                if (shareIconThree != null) {
                                    missingId = 2131362252
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362252) != null) {
                                        missingId = 2131362295
                                        val previewImage = ViewBindings.findChildViewById<ImageView>(view, 2131362295)
                                        if (previewImage != null) {
                                            missingId = 2131362530
                                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362530)
                                            if (progressBar != null) {
                                                missingId = 2131362774
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362774)
                                                if (toolbar != null) {
                                                    missingId = 2131362809
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362809) != null) {
                                                        missingId = 2131362822
                                                        val filePathText = ViewBindings.findChildViewById<TextView>(view, 2131362822)
                                                        if (filePathText != null) {
                                                            missingId = 2131362832
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362832) != null) {
                                                                // Built only when all fourteen lookups have found
                                                                // their views.
                                                                inflated = ShareBinding(
                                                                    view as ConstraintLayout,
                                                                    primaryButton,
                                                                    uploadButton,
                                                                    secondaryButton,
                                                                    shareIconOne,
                                                                    shareIconTwo,
                                                                    shareIconThree,
                                                                    previewImage,
                                                                    progressBar,
                                                                    toolbar,
                                                                    filePathText
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        this.binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        this.setContentView(this.binding.root)

        TemplateManager.initialized

        PosterUtils.applySystemBarPadding(this.binding.root)
        this.utility = TemplateManager(this)

        val prefs = this.getSharedPreferences("TamilThumb", 0)
        val editor = prefs.edit()

        if (this.getIntent().hasExtra("SAVED_FILE_PATH")) {
            val extra = this.getIntent().getStringExtra("SAVED_FILE_PATH")
            // toString turns a null extra into the text "null", which then feeds both the preview
            // URI and the path label.
            this.savedFilePath = extra.toString()
            val filePath = this.savedFilePath
            binding.previewImage.setImageURI(
                Uri.parse(filePath)
            )
            val filePathText = binding.filePathText
            filePathText.setText("File Path: " + this.savedFilePath)
        }

        // Hidden by default; only the old-editor branch below shows it again.
        binding.progressBar.visibility = View.GONE

        // Without TEMPLATE_NAME, templateName stays empty, isOldEditor stays false and the upload
        // button stays visible.
        if (getIntent().hasExtra("TEMPLATE_NAME")) {
            this.templateName = getIntent().getStringExtra("TEMPLATE_NAME").toString()


            if (getIntent().hasExtra("IS_OLD_EDITOR")) {
                isOldEditor = getIntent().getBooleanExtra("IS_OLD_EDITOR", false)

            }

            // Old-editor templates keep the upload button and show the progress bar while
            // MultiActionCallback index 2 observes stateLock. Other templates hide the upload
            // button and the progress bar.
            if (this.isOldEditor) {


                binding.progressBar.visibility = View.VISIBLE
                val lock = TemplateManager.stateLock
                val prefObserver = MultiActionCallback(this, 2)
                lock.observe(this, LiveDataObserverAdapter(prefObserver, 1))
            } else {
                binding.uploadButton.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }
        }

        // All buttons share one listener class, and the second argument picks the action. Index 0
        // goes to uploadButton, 1 to 3 to the share icons, 4 and 5 to the primary and secondary
        // buttons, and 6 to toolbar navigation.
        binding.uploadButton.setOnClickListener(ShareDialogClickListener(this, 0))

        binding.shareIconOne.setOnClickListener(ShareDialogClickListener(this, 1))

        binding.shareIconTwo.setOnClickListener(ShareDialogClickListener(this, 2))

        binding.shareIconThree.setOnClickListener(ShareDialogClickListener(this, 3))

        binding.primaryButton.setOnClickListener(ShareDialogClickListener(this, 4))

        binding.secondaryButton.setOnClickListener(ShareDialogClickListener(this, 5))


        this.setSupportActionBar(binding.toolbar)
        val supportActionBar = this.getSupportActionBar()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationIcon(resources.getDrawable(R.drawable.back_icon))
        binding.toolbar.setNavigationOnClickListener(ShareDialogClickListener(this, 6))


        // Increase poster count dynamically when user creates a poster
        val prefs2 = getSharedPreferences("review_prefs", MODE_PRIVATE)
        // Defaults to 0 when the key has never been written.
        val posterCount = prefs2.getInt("poster_created_count", 0)
        // apply() updates the in-memory preferences at once, so the read below already includes
        // this increment. Starting from 0, the third poster shown here reads 3; a screen recreated
        // from its saved state counts no new poster.
        if (savedInstanceState == null) prefs2.edit().putInt("poster_created_count", posterCount + 1).apply()

        // ---------------- In-App Review Logic ----------------

        val prefs3 = getSharedPreferences("review_prefs", MODE_PRIVATE)
        // open_count is only read and reset in this file.
        val openCount = prefs3.getInt("open_count", 0)
        val createdCount = prefs3.getInt("poster_created_count", 0)
        // The default 0 means never prompted. daysSincePrompt is then the number of days since the
        // epoch, far above 30, so only the counts decide the first prompt.
        val lastPrompt = prefs3.getLong("last_prompt_time", 0L)
        val now = System.currentTimeMillis()
        // Integer division by 86,400,000 ms drops partial days, so 30 days and 23 hours counts as
        // 30.
        val daysSincePrompt = (now - lastPrompt) / (1000 * 60 * 60 * 24)

        // condition to show review
        if ((openCount >= 5 || createdCount >= 3) && daysSincePrompt > 30) {
            // The review service is built on the application context when one exists, so it does
            // not hold this activity.
            val context = applicationContext ?: this
            val holder = ReviewManagerHolder(
                ReviewService(context)
            )
            val service = holder.service as ReviewService
            val appPackage = service.packageName
            val logger = ReviewService.logger
            logger.log("requestInAppReview (%s)", appPackage)
            val connection = service.connection

            val task: Task<Any>
            // A null connection fails the task at once with a ReviewRequestException carrying
            // status -1, and nothing is posted.
            if (connection == null) {
                val args = arrayOfNulls<Any>(0)
                // 6 is Log.ERROR, so the message is logged only when error logging is enabled for
                // the PlayCore tag.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        ReviewLogger.format(
                            logger.tag,
                            "Play Store app is either not installed or not the official version",
                            *args
                        )
                    )
                }
                val codes = ReviewErrorCodes.messages
                // The message reads "Review Error(-1): ", followed by code -1's known text and
                // reference link, or by nothing when the code has no entry.
                val message = String.format(
                    Locale.getDefault(),
                    "Review Error(%d): %s",
                    -1,
                    if (!codes.containsKey(-1)) ""
                    else RetrofitFactory.joinParts(
                        codes[-1] as String,
                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                        ReviewErrorCodes.links[-1] as String,
                        ")"
                    )
                )
                val status = Status(-1, message)
                task = Tasks.forException<Any>(ReviewRequestException(status))
            } else {
                // The request is posted to the connection's handler. The listener and runnable
                // share the TaskCompletionSource, whose task is the one handed to the callback
                // below.
                val source = TaskCompletionSource<Any>()
                val listener = ReviewListener(service, source, source)
                connection.handler().post(ReviewRunnable(connection, source, source, listener))
                task = source.getTask()
            }
            // Completion, success or failure, goes to TaskCallbackAdapter index 5, together with
            // the same holder and this activity.
            task.addOnCompleteListener(TaskCallbackAdapter(5, holder, this))

            // Written as soon as the request is started, before the task completes and whatever
            // its outcome. The next prompt then needs fresh counts and 31 more days, and this also
            // clears the poster increment made above.
            prefs3.edit().putLong("last_prompt_time", now).putInt("open_count", 0)
                .putInt("poster_created_count", 0).apply()
        }


    }
}
