/*
 * Wraps one delegate object together with a numeric tag and implements many unrelated callback,
 * reader and provider interfaces by casting that delegate to whatever type each method needs. The
 * secondary constructors pick the delegate and fix the tag. logEvent, onConfirm, onResponse,
 * onFailure and toString branch on the tag, while the other methods assume a single delegate type
 * and throw ClassCastException for any other. The ByteBuffer-backed methods readByte,
 * readUnsignedShort, read and skip all advance the same buffer position, so their results depend
 * on call order. Each instance must be built through the constructor that matches the role it will
 * play.
 */
package app.delegate

import inject.InstanceFactory

import app.listeners.MultiTaskCallback
import app.listeners.LandingPageLazyProvider
import app.listeners.TaggedCallback

import recycler.BoundsCallback
import recycler.ChildLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ChildLayoutParams

import loader.RequestContext
import loader.ResponseSink
import loader.Dispatchable

import loaders.CacheModelLoader

import measurement.AppState
import measurement.EventRecorder
import measurement.LogEventTask
import measurement.MeasurementService

import app.sticker.ByteReader
import app.sticker.EndOfStreamException

import app.auth.ConfirmListener
import app.auth.GoogleSignInHelper

import ads.AdRequestData

import fragments.FragmentCallback
import androidx.fragment.app.Fragment

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.lifecycle.NullResultConverter

import common.SharedState

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.internal.L_2
import com.google.android.gms.common.api.internal.Q_2
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.internal.ads.zzalg
import com.google.android.gms.internal.ads.zzall
import com.google.android.gms.internal.ads.zzcag
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.StickerAdapterActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import com.dordevan.tamilpostermaker.model.NewTemplate.NewTemplate
import com.dordevan.tamilpostermaker.model.stickerCategory.StickerCategoryItem
import com.yalantis.ucrop.UCropActivity

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.zip.ZipInputStream

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.network.FileExtension as FileFormat
import com.airbnb.lottie.network.LottieNetworkFetcher
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult

import okhttp3.ResponseBody

import org.json.JSONObject

import playservices.AvailabilityChecker
import com.google.android.gms.common.ConnectionResult
import playservices.VersionInfo

import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabConfigurator
import com.google.android.material.tabs.TabLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.authapi.AuthApis
import authui.AuthUiClient
import gif.HeaderParser
import wrappers.PackageWrappers
import logging.DebugLog
import util.Defaults
import inputcontent.PlatformContentInfo
import legacycontent.BasicContentInfo
import prefs.PreferenceStore
import app.remote.TemplateViewModel
import net.lingala.zip4j.crypto.engine.ZipCryptoEngine
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.crypto.Decrypter
import transform.TransformListener
import events.EventSink
import holder.ValueHolder
import provider.InstanceProvider

import kotlin.math.min

/**
 * delegate is a mutable public field and is read on every call, so replacing it changes the target
 * of all later calls. tag is fixed and only matters to the methods that branch on it.
 */
class TaggedDelegate(
    @JvmField var delegate: Any?,
    @JvmField val tag: Int
) : InstanceFactory,
    ConfirmListener,
    TabConfigurator,
    BoundsCallback,
    TransformListener,
    Callback<Any?>,
    Dispatchable,
    ByteReader,
    Decrypter,
    FragmentCallback,
    EventSink,
    zzalg,
    ValueHolder,
    Q_2
{
    // Stores the service's appState rather than the service itself, so AppState casts such as the
    // one in supportsInstallReferrer work for tag 13.
    constructor(
        service: MeasurementService
    ) : this(delegate = service.appState, tag = 13)

    // Each instance gets its own new PreferenceStore over the given context.
    constructor(
        context: Context
    ) : this(delegate = PreferenceStore(context, false), tag = 9)

    // Only the cache is stored, under tag 0. createAdapter and parseComposition cast it back to
    // CallbackAdapter.
    constructor(
        cache: CallbackAdapter,
        options: LottieNetworkFetcher
    ) : this(delegate = cache, tag = 0)

    // Creates the delegate that belongs to the given tag.
    constructor(
        value: Int
    ) : this(delegate = when (value) {
        // Tag 11 starts with one test device already registered. addAdMobExtras may remove it
        // later.
        11 -> AdRequestData().apply {
            testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
        }
        // Tag 12 wraps a fresh CallbackAdapter. Every tag not listed here gets an empty HashMap.
        12 -> CallbackAdapter(10)
        // Tag 17 has no delegate, so any method that casts the delegate to a non-null type throws
        // on this instance.
        17 -> null
        // Tag 19 starts with the empty deque that recycle uses as its HeaderParser pool. The deque
        // grows as parsers are offered.
        19 -> {
            val hexChars = Defaults.CHARS
            ArrayDeque<Any?>(0)
        }
        else -> HashMap<Any?, Any?>()
    }, tag = value)

    constructor(
        uri: Uri,
        description: ClipDescription,
        linkUri: Uri?
    ) : this(
        delegate = if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, description, linkUri)
        } else {
            BasicContentInfo(uri, description, linkUri, 19)
        },
        tag = 25
    )

    constructor(
        context: Context,
        listener: GestureDetector.OnGestureListener
    ) : this(delegate = GestureDetector(context, listener, null), tag = 23)

    constructor(
        buffer: ByteBuffer
    ) : this(delegate = buffer, tag = 16) {
        // ByteBuffer.order changes the caller's own buffer object. readUnsignedShort assembles its
        // bytes itself, so the order only affects multi-byte reads made directly on the buffer.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    // Returns the left edge including the left margin: a decorated left of 40 with an 8 margin
    // gives 32. The cast throws if the view's params are not RecyclerView.LayoutParams.
    override fun getLeftCorner(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return ChildLayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin
    }

    // Clears the parser and returns it to the pool.
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(parser: HeaderParser) {
        // Both references are cleared before pooling, so a pooled parser keeps no link to its
        // previous input. The method is synchronized on this instance, so concurrent offers to the
        // deque do not interleave.
        parser.data = null
        parser.header = null
        (delegate as ArrayDeque<HeaderParser>).offer(parser)
    }

    override fun getDelegate(): Any? = delegate

    // Big-endian: the first byte is the high one. Reading 0x12 then 0x34 gives 0x1234 (4660). With
    // only one byte left, that byte is consumed and then the second readByte throws
    // EndOfStreamException.
    override fun readUnsignedShort(): Int {
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    // Everything runs under the lock in client.a: s is replaced with a new L_2 built from client
    // fields, r() is called on it, and only then is b signalled. signalAll needs that lock held,
    // and waiting threads wake only after s has been replaced.
    override fun d() {
        val client = delegate as com.google.android.gms.common.api.internal.T_2
        client.a.lock()
        try {
            client.s = L_2(client, client.p, client.q, client.d, client.r, client.a, client.c)
            client.s.r()
            client.b.signalAll()
        } finally {
            client.a.unlock()
        }
    }

    fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        when (tag) {
            // Tag 14 accepts only an empty appId. The bundle is recorded under origin "auto" and
            // name "_err" with the current time.
            14 -> {
                val recorder = delegate as EventRecorder
                if (!TextUtils.isEmpty(appId)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                recorder.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
            }
            else -> {
                val service = delegate as MeasurementService
                // Without an appId the event is dropped. An error is logged only when appState
                // exists.
                if (TextUtils.isEmpty(appId)) {
                    val appState = service.appState
                    if (appState != null) {
                        val logger = appState.logger
                        AppState.checkInitialized(logger)
                        logger.errors.logValue("AppId not known when logging event", eventName)
                    }
                } else {
                    // Logging is posted to the service's scheduler, so it runs asynchronously. The
                    // task receives this instance and the raw arguments.
                    service.getScheduler().execute(LogEventTask(this, appId, eventName, bundle))
                }
            }
        }
    }

    // The Play Store must be recent enough to serve the install referrer.
    fun supportsInstallReferrer(): Boolean {
        val appState = delegate as AppState
        val versionCode: Int
        // Any exception from the package lookup is logged as a warning and reported as
        // unsupported, just like a missing PackageManager.
        try {
            val packageManager = PackageWrappers.packageManager(appState.context)
            if (packageManager == null) {
                val logger = appState.logger
                AppState.checkInitialized(logger)
                logger.warnings.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = appState.logger
            AppState.checkInitialized(logger)
            logger.warnings.logValue("Failed to retrieve Play Store version for Install Referrer", e)
            return false
        }
        // The comparison is inclusive, so a Play Store whose version code is exactly the threshold
        // passes.
        return versionCode >= 80837300
    }

    // Each call builds a new CacheModelLoader around the same CallbackAdapter delegate.
    override fun createAdapter(context: RequestContext): ResponseSink {
        return CacheModelLoader(delegate as CallbackAdapter)
    }

    override fun get(): Any {
        // The Context comes from the wrapped provider on every call. A null package name becomes a
        // NullPointerException, not a null return.
        val packageName: String? = ((delegate as InstanceProvider<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    // Returns the left padding. Together with remainingCount it bounds the content area: width
    // 1080 with 16 padding on each side gives 16 and 1064.
    override fun getCount(): Int {
        return (delegate as ChildLayoutManager).getPaddingLeft()
    }

    override fun onConfirm() {
        when (tag) {
            // Tag 2 signs out. The credential step and the provider sign-out run together, and the
            // two TaggedCallback steps run only after both finish.
            2 -> {
                GoogleSignInHelper.authLazy
                val value = LandingPageLazyProvider(delegate as LandingPage, 0)
                val authUi = GoogleSignInHelper.appLazy.value as AuthUiClient
                val applicationContext = (GoogleSignInHelper.authLazy.value as FirebaseAuth).app.applicationContext
                val playServicesAvailable =
                    AvailabilityChecker.INSTANCE.checkAvailability(applicationContext, VersionInfo.requiredVersion) == 0
                if (!playServicesAvailable) {
                    Log.w("AuthUI", "Google Play services not available during signOut")
                }
                val task: Task<Any?>
                if (playServicesAvailable) {
                    val googleApi = com.google.android.gms.auth.api.credentials.Credentials.getClient(applicationContext)
                    val pendingResult = AuthApis.credentialsApi.disableAutoSignIn(googleApi.asGoogleApiClient())
                    val statusCallback = NullResultConverter(10)
                    // The completion source turns the pending result into a Task. That task stays
                    // pending until its source is set.
                    val source = TaskCompletionSource<Any?>()
                    pendingResult.addStatusListener(C_2(pendingResult, source, statusCallback))
                    task = source.task
                } else {
                    // Without Play services, an already-completed null task stands in for the
                    // credential step, so whenAll below never waits on it.
                    task = Tasks.forResult(null)
                }
                task.continueWith(MultiTaskCallback(20))
                (Tasks.whenAll(AuthUiClient.signOutProviders(applicationContext), task) as Task<Any?>)
                    .continueWith(TaggedCallback(authUi, 27))
                    .addOnCompleteListener(TaggedCallback(value, 9))
            }
            else -> {
                // Every tag other than 2 starts sign-in from a UserTemplateListActivity, using
                // that activity's own launcher.
                GoogleSignInHelper.authLazy
                val activity = delegate as UserTemplateListActivity
                GoogleSignInHelper.startSignIn(activity, activity.activityLauncher)
            }
        }
    }

    override fun fadeInAndShowMenu() {
        val activity = delegate as UCropActivity
        // ViewPropertyAnimator starts on its own, so no start() call is needed. The fade runs over
        // 300 ms with acceleration.
        activity.u.animate().alpha(1.0f).setDuration(300L).setInterpolator(AccelerateInterpolator())
        activity.G_3.setClickable(false)
        activity.t = false
        // The options menu is rebuilt so it reflects the updated t flag.
        activity.supportInvalidateOptionsMenu()
    }

    override fun onConfigureTab(holder: TabLayout.Tab, position: Int) {
        val categoryItems = (delegate as StickerAdapterActivity).items
        // A null item list gives a tab with null text. position is not range-checked, so an index
        // past the list throws.
        val item = if (categoryItems != null) categoryItems[position] as StickerCategoryItem? else null
        holder.setText(item?.name)
    }

    override fun remainingCount(): Int {
        val layoutManager = delegate as ChildLayoutManager
        return layoutManager.width - layoutManager.getPaddingRight()
    }

    override fun readByte(): Short {
        val destBuffer = delegate as ByteBuffer
        if (destBuffer.remaining() < 1) {
            throw EndOfStreamException()
        }
        // The mask maps the signed byte into 0..255, so 0xF0 (-16) becomes 240. An empty buffer
        // throws before its position moves.
        return (destBuffer.get().toInt() and 0xff).toShort()
    }

    // Decrypts the given range in place.
    override fun decryptData(data: ByteArray, offset: Int, count: Int): Int {
        val engine = delegate as ZipCryptoEngine
        if (offset < 0 || count < 0) {
            throw ZipException(/* msg= */ "one of the input parameters were null in standard decrypt data")
        }

        // Works over indices offset through offset+count-1 in place. An index past the array's end
        // throws, and a count of 0 changes nothing and returns 0.
        for (index in offset until (offset + count)) {
            // Each plaintext byte is the input XOR the engine's current key byte: 0x5A XOR 0x0F
            // gives 0x55. The key byte must be taken before updateKeys, and the keys must be
            // updated with the plaintext byte, or later bytes decrypt wrongly.
            val dataByte = (((data[index].toInt() and 0xff) xor engine.decryptByte().toInt()) and 0xff).toByte()
            engine.updateKeys(dataByte)
            data[index] = dataByte
        }

        return count
    }

    override fun onError(exception: Exception) {
        val activity = delegate as UCropActivity
        // The exception goes to the activity first, then the activity is finished.
        activity.v(exception)
        activity.finish()
    }

    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        when (tag) {
            // Tag 8 shows a generic retry message. Other tags only print the trace and log the
            // shared value.
            8 -> {
                val activity = delegate as CategoryListActivity
                activity.utility
                    .showMessage(activity.resources.getString(R.string.something_went_wrong_try_again_later))
            }
            else -> {
                throwable.printStackTrace()
                Log.d(/* tag= */ "MYTAG", /* msg= */ "onResponse:Failed ${SharedState.value}")
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val context = this
        when (tag) {
            8 -> {
                val activity = context.delegate as CategoryListActivity
                if (!response.isSuccessful) {
                    activity.utility
                        .showMessage(activity.resources.getString(R.string.something_went_wrong_try_again_later))
                }
                else {
                    // A null body throws here. string() consumes the body, so it can be read only
                    // once. A body that is not JSON makes JSONObject throw.
                    val replyBody = response.body()!! as ResponseBody
                    val messageValue = replyBody.string()
                    val response2 = JSONObject(messageValue)
                    Log.d(/* tag= */ "MYTAG", /* msg= */ "onResponse:jsonObject $response2")
                    response2.optInt("status")
                    // The server's message is shown as it is; an absent one shows as empty.
                    activity.utility.showMessage(response2.optString("message"))
                }
            }
            else -> {
                // Other tags post 1 as the count and the template data, which is null for a null
                // body. postValue delivers both asynchronously to observers.
                val viewModel = context.delegate as TemplateViewModel
                viewModel.templateCounts.postValue(1)
                viewModel.categories.postValue((response.body() as NewTemplate?)?.data)
            }
        }
    }

    override fun p(progress: Int) {}

    override fun setRotationText(angle: Float) {
        val view: TextView? = (delegate as UCropActivity).E
        if (view != null) {
            // Uses the default locale with one decimal: 12.345 shows as "12.3°", or "12,3°" in
            // comma locales. A null view is skipped.
            view.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle))
        }
    }

    override fun setProgressText(progress: Float) {
        val view: TextView? = (delegate as UCropActivity).F
        if (view != null) {
            // The fraction is scaled and truncated: 0.456 gives 45, shown as "45%".
            view.setText(String.format(Locale.getDefault(), "%d%%", (progress * 100.0f).toInt()))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun r() {
        val client = delegate as com.google.android.gms.common.api.internal.T_2
        // Disconnects every client in f, then replaces u.x with an immutable empty set.
        for (apiClient in client.f.values as Collection<com.google.android.gms.common.api.g_2>) {
            apiClient.disconnect()
        }
        client.u.x = Collections.emptySet()
    }

    // Copies at most byteCount bytes to the start of the array. With 5 bytes left and byteCount 8,
    // 5 are copied and 5 is returned. -1 is returned when nothing can be copied.
    override fun read(byteCount: Int, destinationArray: ByteArray): Int {
        val buffer = delegate as ByteBuffer
        val count = min(byteCount, buffer.remaining())
        if (count == 0) {
            return -1
        }
        buffer.get(destinationArray, 0, count)
        return count
    }

    override fun skip(byteCount: Long): Long {
        val buffer = delegate as ByteBuffer
        // The skip is clamped to what remains: with 3 bytes left, skip(10) moves 3 and returns 3.
        // position is called through Buffer so the call binds to Buffer's signature.
        val skippedBytes = min(buffer.remaining().toLong(), byteCount).toInt()
        (buffer as Buffer).position(buffer.position() + skippedBytes)
        return skippedBytes.toLong()
    }

    override fun t(call: com.google.android.gms.common.api.internal.d_2): com.google.android.gms.common.api.internal.d_2 {
        (delegate as com.google.android.gms.common.api.internal.T_2).u.p.add(call)
        return call
    }

    override fun toString(): String {
        return when (tag) {
            // Tag 20 appends the wrapped fragment, which may be null. Every other tag uses the
            // default text.
            20 -> "${super.toString()}{fragment=${delegate as Fragment?}}"
            else -> super.toString()
        }
    }

    override fun findViewByIdValue(index: Int): View? {
        return (delegate as ChildLayoutManager).getChildAt(index)
    }

    // Always reports true, whatever the delegate is.
    override fun v(): Boolean {
        return true
    }

    // Returns the right edge including the right margin: a decorated right of 200 with an 8 margin
    // gives 208.
    override fun getRightOffset(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return ChildLayoutManager.getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun x(call: com.google.android.gms.common.api.internal.d_2): com.google.android.gms.common.api.internal.d_2 {
        // Always throws, so no call is accepted through this method.
        throw IllegalStateException(/* msg= */ "GoogleApiClient is not connected yet.")
    }

    fun addAdMobExtras(bundle: Bundle) {
        val request = delegate as AdRequestData
        // Stores the bundle under AdMobAdapter's class name, replacing any earlier bundle for that
        // key.
        request.networkExtras.putBundle(AdMobAdapter::class.java.name, bundle)
        // When the bundle's _emulatorLiveAds flag is true, the test device registered by the
        // tag-11 constructor is removed.
        if (AdMobAdapter::class.java.equals(AdMobAdapter::class.java) && bundle.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    override fun e(result: ConnectionResult, api: i_2, optional: Boolean) {
    }

    override fun a(bundle: Bundle?) {
    }

    override fun zza(response: zzall) {
        (delegate as zzcag).zze(response)
    }

    // Parses a JSON or zipped animation; with a file name the stream is cached on disk first.
    @Throws(IOException::class)
    fun parseComposition(animation: String, inputStream: InputStream, zipData: String?, fileName: String?): LottieResult<LottieComposition> {
        val composition = delegate as CallbackAdapter
        // A missing content type is treated as JSON.
        val contentType = zipData ?: "application/json"

        val format: FileFormat
        val compositionResult: LottieResult<LottieComposition>
        // The zip path is taken for any zip content type, or when the URL part before the first
        // "?" ends in .lottie: "anim.lottie?v=2" goes to zip.
        if (!contentType.contains("application/zip") &&
            !contentType.contains("application/x-zip") &&
            !contentType.contains("application/x-zip-compressed") &&
            !animation.split(Regex("\\?"))[0].endsWith(".lottie")
        ) {
            DebugLog.trace()
            format = FileFormat.JSON
            // Without a file name the stream is parsed directly, with no cache key. Otherwise it
            // is first written to a temp cache file and parsed from there, with animation as the
            // cache key.
            compositionResult = if (fileName == null) {
                LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            } else {
                val cacheFile = composition.writeTempCacheFile(animation, inputStream, format)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(cacheFile.absolutePath), animation)
            }
        } else {
            DebugLog.trace()
            format = FileFormat.ZIP
            compositionResult = if (fileName == null) {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(inputStream), null)
            } else {
                val cacheFile = composition.writeTempCacheFile(animation, inputStream, format)
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(cacheFile)), animation)
            }
        }

        // The temp file is promoted only after a successful parse. The final name is its path with
        // every ".temp" removed.
        if (fileName != null && compositionResult.value != null) {
            val cacheFileName = CallbackAdapter.cacheFileName(animation, format, true)
            val tempCacheFile = File(composition.getCacheDirectory(), cacheFileName)
            val cacheFileName2 = tempCacheFile.absolutePath.replace(".temp", "")
            val cacheFile = File(cacheFileName2)

            val renameSucceeded = tempCacheFile.renameTo(cacheFile)
            cacheFile.toString()
            DebugLog.trace()
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renameSucceeded) {
                DebugLog.warning("Unable to rename cache file ${tempCacheFile.absolutePath} to ${cacheFile.absolutePath}.")
            }
        }
        return compositionResult
    }
}
