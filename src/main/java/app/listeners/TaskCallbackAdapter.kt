/*
 * Lets one class serve many unrelated asynchronous callbacks. Billing updates, SQL work on the
 * event store, Play Tasks success, failure, completion and continuation for the sign-in, review
 * and remote-config flows, image loads into the sticker view, and animator cancellation all go
 * through it. Where a method switches on kind, kind picks the branch, and target and payload are
 * cast to whatever that branch expects. An instance holds only these three constructor values and
 * keeps no other state. The creator must pair each kind with matching target and payload types, or
 * the casts throw ClassCastException when the callback fires.
 */
package app.listeners

import android.animation.Animator
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.auth.data.FlowConfig
import app.auth.data.RedirectInfo
import app.auth.data.ResultFactory
import app.auth.data.UserInfo
import app.auth.email.CredentialSignInHandler
import app.auth.email.EmailSink
import app.auth.email.ResultSink
import app.auth.email.SignInHandler
import app.auth.idp.ProviderSignInHandler
import app.auth.intents.IntentFactory
import app.auth.kickoff.KickoffViewModel
import app.auth.kickoff.OAuthHandler
import app.auth.kickoff.ResultListener
import app.auth.kickoff.SignInMerge
import app.auth.lookup.PhoneSink
import app.auth.model.AuthResultBuilder
import app.auth.model.AuthResultInfo
import app.auth.model.ErrorDetails
import app.auth.util.ProviderUtil
import app.auth.welcome.LinkHandler
import app.authapi.AuthApis
import android.os.CancellationSignal
import app.credentials.CredentialQuery
import app.credentials.CredentialQueryResponse
import app.dispatch.Dispatcher
import metrics.DropReason
import app.events.EventMetadata
import persistence.EventStore
import app.events.EventStoreCallback
import app.events.PersistedEvent
import app.images.ImageLoadListener
import app.priority.EventPriority
import app.review.ReviewFlowInfo
import app.review.ReviewFlowInfoImpl
import app.review.ReviewResultReceiver
import sticker.ImageSticker
import sticker.StickerItem
import com.android.billingclient.api.BillingResult
import reviewholder.ReviewManagerHolder
import app.sync.GuardedTask
import app.auth.TemplateManager
import app.transport.EventContext
import app.upload.EventUploader
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.Objects

/**
 * onPurchasesUpdated, onFailure, onImageLoaded and onCancel ignore kind and always read target and
 * payload as the same types.
 */
class TaskCallbackAdapter(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) :
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, OnFailureListener, OnSuccessListener<Any?>,
    GuardedTask, ImageLoadListener, CancellationSignal.OnCancelListener, EventStoreCallback {

    /**
     * Stores the raw list in the Ref held by target, then sets the pro state from its size. For
     * example, one purchase calls setAdsEnabled(true) and sets isPro to true, while an empty list
     * sets both to false.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<*>) {
        val purchasesList = target as Ref.ObjectRef<Any?>
        val templateManager = payload as TemplateManager
        purchasesList.element = purchaseList
        ArrayList(purchasesList.element as Collection<*>)
        Objects.toString(purchasesList.element)
        if (purchaseList.size > 0) {
            templateManager.utilityCallback.setAdsEnabled(true)
            templateManager.isPro = true
            return
        }
        templateManager.utilityCallback.setAdsEnabled(false)
        templateManager.isPro = false
    }

    /**
     * The input is the open SQLiteDatabase. Kind 3 clears events that have used up their retries.
     * Every other kind loads one batch of persisted events with their metadata attached.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            3 -> {
                val store = target as EventStore
                val statement = payload as String?
                val database = input as SQLiteDatabase
                // The caller's SQL in payload runs first, before the count and delete below.
                database.compileStatement(statement).execute()
                // Groups events with 16 or more attempts by transport, so each transport's drops
                // are recorded before the rows go away. For example, three such rows for one
                // transport record a drop of 3 under MAX_RETRIES_REACHED.
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.recordDropped(count.toLong(), DropReason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // Closing in finally releases the cursor even if recordDropped throws.
                    cursor.close()
                }
                // The delete uses the same threshold of 16 as the count above, so it removes the
                // rows just recorded as dropped.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val store = target as EventStore
                val context = payload as EventContext
                val database = input as SQLiteDatabase
                val config = store.config
                // Events of the context's own priority are loaded first and may fill the whole
                // batch by themselves.
                val list = store.loadEvents(database, context, config.loadBatchSize)
                // Fill the batch with events of the other priorities
                for (priority in EventPriority.values()) {
                    if (priority != context.priority) {
                        // With a batch size of 100 and 70 already loaded, the next priority can
                        // add at most 30. Once the batch is full the loop stops.
                        val remaining = config.loadBatchSize - list.size
                        if (remaining <= 0) {
                            break
                        }
                        list.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
                    }
                }
                // Metadata rows are grouped by event id so each event is rebuilt only once below.
                val metadataByEvent = HashMap<Long, MutableSet<EventMetadata>>()
                // Builds the selection from the loaded ids, so ids 4, 7 and 9 give event_id IN
                // (4,7,9). An empty batch gives event_id IN ().
                val builder = StringBuilder("event_id IN (")
                for (i in 0 until list.size) {
                    builder.append(list[i].id)
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                val selection = builder.append(')')
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    selection.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // The first row seen for an event creates its set, and later rows for that
                        // event add to it.
                        var set = metadataByEvent[eventId]
                        if (set == null) {
                            set = HashSet()
                            metadataByEvent[eventId] = set
                        }
                        set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Attach the stored metadata to each loaded event
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    val eventId = event.id
                    // Events with no metadata rows stay in the list exactly as loaded.
                    if (!metadataByEvent.containsKey(eventId)) {
                        continue
                    }
                    val eventBuilder = event.event.toBuilder()
                    for (metadata in metadataByEvent[eventId]!!) {
                        eventBuilder.addMetadata(metadata.name, metadata.value)
                    }
                    val eventContext = event.context
                    val record = eventBuilder.build()
                    // Replacing through the iterator keeps the list's order and size. Only events
                    // that had metadata are swapped for rebuilt copies.
                    iterator.set(PersistedEvent(eventId, eventContext, record))
                }
                // The list may hold fewer events than loadBatchSize when the store runs short.
                return list
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 5 starts the in-app review flow once the review-info request task has finished.
            5 -> {
                val reviewHelper = target as ReviewManagerHolder
                val activity: Activity? = payload as ShareActivity?
                if (task.isSuccessful) {
                    (task.result as ReviewFlowInfo?)?.let { reviewInfo ->
                        val info = reviewInfo as ReviewFlowInfoImpl
                        // A no-op review info completes at once with a null result, and no
                        // activity is launched.
                        val flow: Task<Void?> = if (info.isNoOp) {
                            Tasks.forResult(null)
                        } else {
                            // Otherwise the wrapper activity is launched with the confirmation
                            // intent and the current system UI visibility. A result receiver on
                            // the holder's handler completes source when that activity reports
                            // back.
                            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                            intent.putExtra("confirmation_intent", info.confirmationIntent)
                            // The payload activity must be non-null on this path. The !! throws
                            // otherwise.
                            intent.putExtra("window_flags", activity!!.window.decorView.windowSystemUiVisibility)
                            val source = TaskCompletionSource<Void?>()
                            val handler = reviewHelper.handler as Handler
                            val reviewResultReceiver = ReviewResultReceiver(handler, source)
                            intent.putExtra("result_receiver", reviewResultReceiver)
                            activity.startActivity(intent)
                            source.task
                        }
                        (flow as Task<Any?>).addOnCompleteListener(MultiTaskCallback(3))
                    }
                } else {
                    // A failed request is only logged, and no review flow follows.
                    Log.e("ReviewManagerHelper", "Review flow failed to start")
                }
            }
            // On success the task's string result and the payload string become the first two
            // UserInfo values, and the rest stay null. On failure the task's exception is emitted.
            15 -> {
                (target as PhoneSink).emit(
                    if (task.isSuccessful) {
                        ResultFactory.success(UserInfo(task.result as String?, payload as String?, null, null, null))
                    } else {
                        ResultFactory.failure(task.exception)
                    })
            }
            // Kind 16 emits a failure even when the task succeeds. A non-empty payload gives
            // ErrorDetails(10), a null or empty one gives ErrorDetails(9), and a failed task gives
            // ErrorDetails(7).
            16 -> {
                (target as EmailSink).emit(
                    ResultFactory.failure(
                    if (task.isSuccessful) {
                        if (!TextUtils.isEmpty(payload as String?)) ErrorDetails(
                                10
                            ) else ErrorDetails(9)
                    } else {
                        ErrorDetails(7)
                    })
                )
            }
            else -> {
                (target as ResultSink).emit(
                    if (task.isSuccessful) {
                        // Any kind not matched above lands here. Success emits the payload string,
                        // not task.result.
                        ResultFactory.success(payload as String?)
                    } else {
                        ResultFactory.failure(task.exception)
                    })
            }
        }
    }

    /**
     * Ignores kind. For invalid-user or invalid-credential errors, it asks the credentials API to
     * delete the credential in payload, bridging the pending result into a Task via source. Other
     * exceptions skip the delete.
     */
    override fun onFailure(e: Exception) {
        val kickoffHandler = target as KickoffViewModel
        val credential = payload as Credential?
        if (e is FirebaseAuthInvalidUserException || e is FirebaseAuthInvalidCredentialsException) {
            val credentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(kickoffHandler.application())
            val pendingDelete = AuthApis.credentialsApi.delete(credentialsClient.asGoogleApiClient(), credential)
            val converter = androidx.lifecycle.NullResultConverter(10)
            val source = TaskCompletionSource<Any?>()
            pendingDelete.addStatusListener(
                com.google.android.gms.common.internal.C_2(pendingDelete, source, converter)
            )
            source.task
        }
        // complete() runs for every exception and does not wait on the delete task above.
        kickoffHandler.complete()
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Kind 11 acts only when payload is a null Bundle. A non-null bundle makes this
            // success a no-op.
            11 -> {
                val kickoffActivity = target as KickoffActivity
                val bundle = payload as Bundle?
                if (bundle == null) {
                    val kickoffHandler = kickoffActivity.f
                    val flowConfig = kickoffHandler.flowConfig as FlowConfig
                    // A configured email link takes priority. It emits a RedirectInfo failure
                    // carrying an intent to EmailLinkCatcherActivity built from the flow config.
                    if (!TextUtils.isEmpty(
                            flowConfig.emailLink
                        )
                    ) {
                        kickoffHandler.emit(
                            ResultFactory.failure(
                                RedirectInfo(
                                    IntentFactory.createIntent(
                                        kickoffHandler.application(),
                                        EmailLinkCatcherActivity::class.java,
                                        flowConfig
                                    ), 106
                                )
                            )
                        )
                    } else {
                        // A pending auth result takes priority over the credentials query. Its
                        // success and its failure both go to a ResultListener on the same handler.
                        val pendingAuthResult = kickoffHandler.auth.pendingAuthResult
                        if (pendingAuthResult != null) {
                            pendingAuthResult.addOnSuccessListener(ResultListener(kickoffHandler))
                                .addOnFailureListener(ResultListener(kickoffHandler))
                        } else {
                            // z is true when a "password" provider appears among the configured
                            // providers.
                            val z =
                                ProviderUtil.findProvider(
                                    "password",
                                    flowConfig.providers
                                ) != null
                            val arrayList: MutableList<String> = ArrayList()
                            // Only google.com providers add an account type. Other providers
                            // contribute nothing to the query.
                            for (providerInfo in flowConfig.providers) {
                                val str = providerInfo.providerId
                                if ("google.com" == str) {
                                    arrayList.add(ProviderUtil.accountTypeFor(str))
                                }
                            }
                            val hasSignInMethod = z || arrayList.size > 0
                            // The query runs only when credentials are enabled and a password or
                            // google.com provider exists. Otherwise the handler completes at once.
                            if (flowConfig.credentialsEnabled && hasSignInMethod) {
                                // Loading is emitted before the query starts, so observers see it
                                // before the result.
                                kickoffHandler.emit(ResultFactory.loading())
                                val credentialsClient =
                                    com.google.android.gms.auth.api.credentials.Credentials.getClient(kickoffHandler.application())
                                val accountTypes: Array<String>? = arrayList.toTypedArray()
                                val arrayList2 = accountTypes ?: arrayOf()
                                if (!z && arrayList2.isEmpty()) {
                                    throw IllegalStateException("At least one authentication method must be specified")
                                }
                                val request = CredentialQuery(4, z, arrayList2, null, null, false, null, null, false)
                                val pendingRequest =
                                    AuthApis.credentialsApi.request(credentialsClient.asGoogleApiClient(), request)
                                val response = CredentialQueryResponse()
                                val converter = com.google.android.gms.common.internal.v_2(response)
                                // The pending credentials result is bridged into a Task through
                                // source, so ResultListener sees it complete like any other task.
                                val source = TaskCompletionSource<Any?>()
                                pendingRequest.addStatusListener(
                                    com.google.android.gms.common.internal.C_2(pendingRequest, source, converter)
                                )
                                source.task.addOnCompleteListener(ResultListener(kickoffHandler))
                            } else {
                                kickoffHandler.complete()
                            }
                        }
                    }
                }
            }
            // The sign-in result's user and credential go to the handler along with the payload
            // provider's id. The credential is cast to OAuthCredential, so any other credential
            // type throws here.
            12 -> {
                val oAuthHandler = target as OAuthHandler
                val provider = payload as OAuthProvider
                val result = value as AuthResult
                oAuthHandler.handleProviderResult(provider.providerId, result.user, result.credential as OAuthCredential?, true)
            }
            // The payload carries the AuthResultInfo that goes with the sign-in result.
            13 -> {
                (target as KickoffViewModel).handleResult(payload as AuthResultInfo?, value as AuthResult?)
            }
            // Builds a UserInfo with provider "emailLink" and the user's email, display name and
            // photo URL. It then passes that, with the raw AuthResult, to handleResult.
            17 -> {
                val emailSink = target as EmailSink
                payload as Dispatcher
                val result = value as AuthResult
                val application: Application = emailSink.application()
                Dispatcher.install(application)
                // The signed-in user must be present. The !! throws on a result without a user.
                val user = result.user!!
                val email = user.email
                val displayName = user.displayName
                val photoUrl = user.photoUrl
                val userInfo = UserInfo("emailLink", email, null, displayName, photoUrl)
                emailSink.handleResult(AuthResultBuilder(userInfo).build(), result)
            }
            18 -> {
                (target as SignInHandler).handleResult(payload as AuthResultInfo?, value as AuthResult?)
            }
            21 -> {
                (target as CredentialSignInHandler).handleResult(payload as AuthResultInfo?, value as AuthResult?)
            }
            // Hands the payload credential, which may be null, straight to the handler, and the
            // success value is not read.
            22 -> {
                val passwordHandler = target as LinkHandler
                val authCredential = payload as AuthCredential?
                passwordHandler.handleCredential(authCredential)
            }
            else -> {
                (target as ProviderSignInHandler).handleResult(payload as AuthResultInfo?, value as AuthResult?)
            }
        }
    }

    /**
     * Runs as a Task continuation. Its return value becomes the next task's result, or the next
     * task itself when used with continueWithTask.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kinds 8, 9 and 10 pass target, payload and the finished task to static helpers and
            // return their results unchanged.
            8 -> {
                return ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date?, task)
            }
            9 -> {
                return ConfigFetchHandler.d(target as ConfigFetchHandler, payload as HashMap<*, *>?, task)
            }
            10 -> {
                return ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, payload as Task<*>?, task)
            }
            else -> {
                // getResult(Exception::class.java) rethrows the task's own exception when it
                // failed, so a failure passes down the chain.
                val authCredential = target as AuthCredential?
                val response = payload as AuthResultInfo?
                val result = task.getResult(Exception::class.java) as AuthResult?
                if (authCredential == null) {
                    // With no credential to link, the sign-in result is returned unchanged as an
                    // already-completed task.
                    return Tasks.forResult(
                        result
                    )
                }
                // Links the pending credential to the newly signed-in user, then continues with
                // SignInMerge for the payload response. The task this returns is the one with the
                // failure listener attached.
                return result!!.user!!.linkWithCredential(authCredential)
                    .continueWithTask(SignInMerge(response))
                    .addOnFailureListener(
                        com.google.android.gms.common.internal.o_2("WBPasswordHandler", "linkWithCredential+merge failed.")
                    )
            }
        }
    }

    /**
     * Ignores the result code. A non-null path is decoded from disk, and a null path loads the
     * bitmap from the payload URI string.
     */
    override fun onImageLoaded(code: Int, path: String?) {
        val activity = target as MainActivity
        val uriString = payload as String?
        val bitmapDrawable: BitmapDrawable
        bitmapDrawable = if (path != null) {
            activity.utility
            // A file that doesn't decode adds nothing.
            val bitmap = BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, false) ?: return
            // The decoded bitmap is copied to an immutable ARGB_8888 bitmap before it is wrapped
            // in a drawable.
            BitmapDrawable(activity.resources, bitmap)
        } else {
            val templateManager = activity.utility
            val bitmap = templateManager.loadBitmapFromUri(Uri.parse(uriString))
            BitmapDrawable(activity.resources, bitmap)
        }
        // When adsLoaded, the new sticker takes the matrix and flip flags of view.G_3, replaces
        // that entry in view.d, and becomes view.G_3. If view.G_3 is null, nothing is replaced,
        // but the list is still refreshed.
        if (activity.adsLoaded) {
            val view = activity.binding.stickerView
            val sticker: StickerItem = ImageSticker(bitmapDrawable)
            val stickers = view.d
            if (view.G_3 != null) {
                view.width
                view.height
                sticker.setMatrix(view.G_3.matrix)
                val currentSticker = view.G_3
                sticker.flipX = currentSticker.flipX
                sticker.flipY = currentSticker.flipY
                stickers[stickers.indexOf(currentSticker)] = sticker
                view.G_3 = sticker
                view.invalidate()
            }
            activity.refreshStickerList()
            return
        }
        // Otherwise the new sticker goes to the view's a method, and the sticker list is not
        // refreshed here.
        activity.binding.stickerView.a(ImageSticker(bitmapDrawable))
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 1 deletes the given event ids. An empty iterable skips the statement, so no
            // empty id list is ever sent to SQL.
            1 -> {
                val uploader = target as EventUploader
                val eventIds = payload as Iterable<*>
                val store = uploader.eventStore as EventStore
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(eventIds)
                    store.database.compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                // Every other kind records drops per transport. Each map key is a transport name
                // and each value an Int count, so { "t": 2 } records 2 drops under INVALID_PAYLOD.
                val uploader = target as EventUploader
                for (entry in (payload as HashMap<*, *>).entries) {
                    val counter = uploader.metricsCounter
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val transportName = entry.key as String?
                    (counter as EventStore).recordDropped(count, reason, transportName)
                }
                return null
            }
        }
    }

    override fun onCancel() {
        val animator = target as Animator
        val operation = payload
        // end() moves the animator to its final values right away instead of leaving it partway.
        animator.end()
        // The cancellation is logged only when FragmentManager verbose logging is on.
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }
}
