/*
 * Dispatches many unrelated callbacks through one class. Each instance pairs an untyped payload
 * with an integer tag, and each interface method casts the payload to the type its tag implies
 * before acting on it or forwarding it. Activity results route crop and sign-in outcomes, and
 * execute() runs SQLite transactions over an event store. The task listener and continuation
 * methods forward to Firebase and auth handlers, and onCommitContent turns IME-committed content
 * into a receive-content call on an edit text. Only the two constructor fields carry state, so the
 * caller must pair each tag with a payload of the matching type, or the cast throws
 * ClassCastException.
 */
package app.listeners

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.inputmethod.InputContentInfo
import auth.AuthException
import auth.AuthResponse
import authui.AuthUiClient
import authui.AuthActivityBase
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import common.ValueHolder
import credentials.CredentialResultHandler
import com.canhub.cropper.CropImageView.CropResult as CropOutcome
import errors.ErrorMessages
import androidx.core.view.inputmethod.InputContentInfoCompat
import invitation.InvitationResultHandler
import metrics.DropReason
import metrics.MetricsReport
import app.auth.data.ResultFactory
import model.SignInResult
import persistence.EventStore
import picker.PickImageLauncher
import picker.TaggedFunction
import platform.ContentInfoBuilderApi31
import priority.Priorities
import reporting.MetricsBuilder
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import scheduling.MetricsUploader
import scheduling.PendingContextScheduler
import signin.SignInHelper
import synchronization.CriticalSection
import transform.Transformer
import transport.TransportTarget
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoBuilderCompat
import androidx.core.view.ViewCompat
import viewmodel.AuthViewModel
import androidx.appcompat.widget.AppCompatEditText
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * Both fields are fixed at construction, and tag picks the branch inside every multi-branch
 * method. onCommitContent, apply, onComplete and then(result) never read tag and depend only on
 * the payload's type.
 */
class TaggedCallback(@JvmField val payload: Any?, @JvmField val tag: Int) : ResultCallback<Any?>, OnSuccessListener<Any?>, CriticalSection<Any?>, Transformer<Any?, Any?>, OnFailureListener, OnCompleteListener<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Deferred.DeferredHandler<Any?> {

    /**
     * Turns IME-committed content into a content payload and hands it to
     * ViewCompat.performReceiveContent on the edit-text payload. It returns true only when that
     * call returns null, meaning the view consumed everything, and returns false when the
     * permission request throws.
     */
    fun onCommitContent(contentInfo: ValueHolder, flags: Int, opts: Bundle?): Boolean {
        val view = payload as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        // extras starts as the caller's bundle and is replaced rather than mutated when the
        // content info is attached.
        var extras = opts
        // Flag 1: the IME asks for read permission on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.value as InputContentInfoCompat).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // On API 25 and above the compat wrapper unwraps to the framework InputContentInfo, so
            // the info can travel inside the bundle.
            val info = (contentInfo.value as InputContentInfoCompat).unwrap() as InputContentInfo
            // Copying into a new Bundle leaves the caller's opts untouched, and a null opts gets a
            // fresh bundle instead.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val inputContent = contentInfo.value as InputContentInfoCompat
        // The clip holds a single item built from the content URI and is labelled with the
        // content's description.
        val clip = ClipData(inputContent.getDescription(), ClipData.Item(inputContent.getContentUri()))
        // Source 2: content inserted by the input method
        val builder: ContentInfoBuilder
        // API 31 and above use ContentInfoBuilderApi31, while older levels fill a
        // ContentInfoBuilderCompat field by field. Both paths end with the same clip and source.
        if (sdkInt >= 31) {
            builder = ContentInfoBuilderApi31(clip, 2)
        } else {
            val compatBuilder = ContentInfoBuilderCompat()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        // Link URI and extras are set after the builder is chosen, so both branches share them.
        // extras is still null here when opts was null and the permission path was not taken.
        builder.setLinkUri(inputContent.getLinkUri())
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Casts payload and input and returns whatever EventGDTLogger.a returns for them, whatever the
     * tag.
     */
    override fun apply(input: Any?): Any? {
        return EventGDTLogger.a(payload as EventGDTLogger, input as SessionEvent)
    }

    /**
     * Tag 0 handles a crop result, tags 2 and 3 forward a sign-in result, and any other tag treats
     * the payload as an image picker launcher.
     */
    override fun onActivityResult(result: Any?) {
        when (tag) {
            0 -> {
                val activity: ImageChooseActivity = payload as ImageChooseActivity
                val cropResult = result as CropOutcome
                // A crop that has an error or no content URI does nothing here, and the activity
                // stays open.
                if (cropResult.error == null) {
                    val uri: Uri? = cropResult.uriContent
                    cropResult.getUriFilePath(activity)
                    if (uri != null) {
                        // When the screen was opened for a ratio, the cropped image starts
                        // EditorActivity or MainActivity depending on openEditor. Otherwise the
                        // URI goes back to the caller with result code 1008.
                        if (activity.isFromRatio) {
                            val intent = if (activity.openEditor) {
                                Intent(activity, EditorActivity::class.java)
                            } else {
                                Intent(activity, MainActivity::class.java)
                            }
                            // ratioList must hold at least two entries. For example, entries 4 and
                            // 5 give the extra "4:5".
                            val first = activity.ratioList.get(0)
                            val second = activity.ratioList.get(1)
                            val ratio = "$first:$second"
                            intent.putExtra("IMAGE_WIDTH", activity.imageWidth)
                            intent.putExtra("IMAGE_HEIGHT", activity.imageHeight)
                            intent.putExtra("ratio", ratio)
                            intent.putExtra("imagelinkCrop", uri.toString())
                            activity.startActivity(intent)
                            activity.finish()
                        } else {
                            val intent = Intent()
                            intent.putExtra("imagelinkCrop", uri.toString())
                            activity.setResult(1008, intent)
                            activity.finish()
                        }
                    }
                }
            }
            2 -> {
                val activity: ShareActivity = payload as ShareActivity
                val signInResult = result as SignInResult
                // Passes 0 as the second SignInResultHandler argument; tag 3 passes 1 along with
                // its own activity type.
                SignInHelper.handleResult(signInResult, SignInResultHandler(activity, 0))
            }
            3 -> {
                val activity: UserTemplateListActivity = payload as UserTemplateListActivity
                val signInResult = result as SignInResult
                SignInHelper.handleResult(signInResult, SignInResultHandler(activity, 1))
            }

            else -> {
                val launcher = payload as PickImageLauncher
                val activityResult = result as ActivityResult
                // The crop activity is taken from the launcher's host holder, and the cast fails
                // if the holder holds anything else.
                val cropImageActivity = (launcher.host as ValueHolder).value as CropImageActivity
                // A cancelled picker goes straight to w().
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = activityResult.data
                    var uri: Uri? = intent?.data
                    // The URI returned by the picker wins, and the fallback is used only when the
                    // intent or its data URI is missing.
                    if (intent == null || uri == null) {
                        // Fall back to the URI prepared before the picker was launched
                        uri = launcher.fallbackUri as Uri?
                    }
                    // With neither URI available, the crop activity is cancelled.
                    if (uri == null) {
                        cropImageActivity.setResultCancel()
                    } else {
                    }
                } else {
                    // Any result code other than RESULT_OK, including RESULT_CANCELED, cancels the
                    // crop activity.
                    cropImageActivity.setResultCancel()
                }
            }
        }
    }

    /**
     * Runs one database job per tag inside a transaction. Tag 4 clears drop counters, tag 5 builds
     * a metrics report, tag 6 purges old events, and any other tag reschedules contexts that still
     * have events.
     */
    override fun execute(): Any? {
        return when (tag) {
            4 -> {
                val store = (payload as MetricsUploader).eventStore as EventStore
                val sQLiteDatabase: SQLiteDatabase = store.getDb()
                // The delete and the timestamp update share one transaction, so a failure in
                // either rolls both back. endTransaction in finally commits only if
                // setTransactionSuccessful was reached.
                sQLiteDatabase.beginTransaction()
                try {
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    sQLiteDatabase.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
                    sQLiteDatabase.setTransactionSuccessful()
                } finally {
                    sQLiteDatabase.endTransaction()
                }
                null
            }
            5 -> {
                val store = payload as EventStore
                // The empty builder and the map are handed, with the store, to the row function
                // that withCursor applies to the dropped-event rows. Its result is cast to
                // MetricsReport.
                val metricsBuilder = MetricsBuilder()
                metricsBuilder.timeWindow = null
                metricsBuilder.logSourceMetrics = ArrayList()
                metricsBuilder.globalMetrics = null
                metricsBuilder.appNamespace = ""
                val hashMap = HashMap<Any?, Any?>()
                val sQLiteDatabase = store.getDb()
                sQLiteDatabase.beginTransaction()

                try {
                    val report = EventStore.withCursor(
                        sQLiteDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        TaggedFunction(store, hashMap, metricsBuilder, 3)
                    ) as MetricsReport
                    // The report is returned only after the transaction is marked successful. An
                    // exception in the row function ends the transaction without that mark.
                    sQLiteDatabase.setTransactionSuccessful()
                    report
                } finally {
                    sQLiteDatabase.endTransaction()
                }
            }
            6 -> {
                val store = payload as EventStore
                // Sets the purge cutoff. For example, with a clock time of 10000 and a maxEventAge
                // of 3000, the cutoff is 7000, and rows with timestamp_ms below 7000 are counted
                // and then deleted.
                val cutoff = store.clock.getTime() - store.config.maxEventAge
                val sQLiteDatabase = store.getDb()
                sQLiteDatabase.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = sQLiteDatabase.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Each transport's count is recorded as a MESSAGE_TOO_OLD drop before the
                        // rows are deleted. Because both steps run in the same transaction, the
                        // recorded drops match what the delete removes.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same cutoff argument is reused, and the number of deleted rows becomes
                    // the job's result.
                    val deleted = sQLiteDatabase.delete("events", "timestamp_ms < ?", args)
                    sQLiteDatabase.setTransactionSuccessful()
                    deleted
                } finally {
                    sQLiteDatabase.endTransaction()
                }
            }
            else -> {
                val scheduler = payload as PendingContextScheduler
                val sQLiteDatabase = (scheduler.store as EventStore).getDb()
                sQLiteDatabase.beginTransaction()
                // Only contexts joined to at least one event row are read. distinct collapses the
                // duplicate rows the join yields for each event.
                val arrayList: MutableList<TransportTarget> = try {
                    val contexts: MutableList<TransportTarget> = ArrayList()
                    sQLiteDatabase.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            val builder = TransportTarget.builder()
                            builder.setBackendName(cursor.getString(1))
                            // The stored integer priority is mapped back through
                            // Priorities.fromValue.
                            builder.priority = Priorities.fromValue(cursor.getInt(2))
                            val string: String? = cursor.getString(3)
                            // Extras are stored as Base64 text and decoded with default flags; a
                            // null column leaves extras null.
                            builder.extras = if (string == null) null else Base64.decode(string, 0)
                            contexts.add(builder.build())
                        }
                    }
                    sQLiteDatabase.setTransactionSuccessful()
                    contexts
                } finally {
                    sQLiteDatabase.endTransaction()
                }
                // Scheduling happens after the transaction has ended. Each context is passed to
                // the upload scheduler with the arguments 1 and false.
                for (jobInfo in arrayList) {
                    scheduler.uploadScheduler.schedule(jobInfo, 1, false)
                }
                null
            }
        }
    }

    /**
     * For tags 16, 17 and 22, forwards the provider with the cast payload to the matching static
     * helper. Any other tag assumes an AndroidAuthTokenProvider payload.
     */
    override fun handle(provider: Provider<Any?>) {
        when (tag) {
            16 -> CrashlyticsNativeComponentDeferredProxy.b(payload as CrashlyticsNativeComponentDeferredProxy, provider)
            17 -> RemoteConfigDeferredProxy.a(payload as CrashlyticsRemoteConfigListener, provider)
            22 -> AndroidAppCheckTokenProvider.b(payload as AndroidAppCheckTokenProvider, provider)
            else -> AndroidAuthTokenProvider.d(payload as AndroidAuthTokenProvider, provider)
        }
    }


    /**
     * Ignores the task's outcome and the tag, and simply runs the payload as a CompletionAction.
     */
    override fun onComplete(task: Task<Any?>) {
        (payload as CompletionAction).invoke()
    }

    /**
     * Tag 28 finishes KickoffActivity with an error intent that wraps the exception under code 2,
     * using result code 0. Any other tag posts a failure result built from the exception to the
     * AuthViewModel payload.
     */
    override fun onFailure(exception: Exception) {
        when (tag) {
            28 -> {
                val activity: AuthActivityBase = payload as KickoffActivity
                activity.finishWithResult(AuthResponse.errorIntent(AuthException(2, ErrorMessages.forCode(2), exception)), 0)
            }
            else -> {
                (payload as AuthViewModel).setResult(ResultFactory.failure(exception))
            }
        }

    }

    /**
     * Tag 1 passes the result to a SuccessAction, tag 8 to an InvitationResultHandler, and every
     * other tag to a CredentialResultHandler.
     */
    override fun onSuccess(result: Any?) {
        when (tag) {
            1 -> {
                (payload as SuccessAction).invoke(result)
            }
            8 -> {
                (payload as InvitationResultHandler).invoke(result)
            }
            11, 12, 13 -> {
                (payload as CredentialResultHandler).invoke(result)
            }
            else -> {
                (payload as CredentialResultHandler).invoke(result)
            }

        }
    }

    /**
     * Ignores the tag: the payload must be a FetchResponse and the result a ConfigContainer, and
     * the returned task is cast to Task<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(payload as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    /**
     * Tags 18, 19, 20, 21 and 24 route to their own handlers; every other tag is treated as a
     * sign-out and needs a AuthUiClient payload.
     */
    override fun then(task: Task<Any?>): Any? {
        // Tag 18 passes a SessionReportingCoordinator payload, 19 a CountDownLatch, 20 a Runnable,
        // 21 a SuccessContinuation and 24 a Task. Each is passed with the task to its helper, and
        // that helper's return value is returned.
        return if (tag != 18) {
            if (tag != 19) {
                if (tag != 20) {
                    if (tag != 21) {
                        if (tag != 24) {
                            val handler = payload as AuthUiClient
                            // getResult runs before the sign-out, so a failed or cancelled task
                            // throws here and the sign-out is skipped.
                            task.getResult()
                            handler.firebaseAuth.signOut()
                            // On this path the continuation's result is null.
                            null
                        } else {
                            FirebaseRemoteConfig.d(payload as Task<*>, task)
                        }
                    } else {
                        CrashlyticsWorker.e(payload as SuccessContinuation<*, *>, task)
                    }
                } else {
                    CrashlyticsWorker.d(payload as Runnable, task)
                }
            } else {
                Utils.a(payload as CountDownLatch, task)
            }
        } else {
            SessionReportingCoordinator.b(payload as SessionReportingCoordinator, task)
        }
    }


}
