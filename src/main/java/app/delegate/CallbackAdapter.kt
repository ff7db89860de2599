/*
 * Lets one class act for many callback, loader and wrapper interfaces. Each instance carries an
 * integer kind and a target object, and most methods cast target to the type their role needs, so
 * a method called on an instance built for another role throws at the cast. The constructors fix
 * this pairing: one takes an explicit target and kind, one builds a default target from the kind
 * alone, and two fix the kind for a flow block or a ContentInfo. Of the methods, only buildLoader,
 * onFailure, onResponse and toString branch on kind. The others assume the caller picked a
 * matching instance.
 */
package app.delegate

import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallReceiver
import app.access.BaseNodeProvider
import app.access.ExtendedNodeProvider
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import app.access.ViewCommand
import app.ads.AdsServices
import app.auth.TemplateManager
import app.collector.SafeFlowCollector
import kotlinx.coroutines.CancellableContinuation
import app.crop.ImageLoadListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.airbnb.lottie.network.FileExtension as CacheFileFormat
import app.loader.AdapterLoader
import app.loader.BufferRewinder
import app.loader.CachedLoader
import app.loader.ExpiringCache
import app.loader.Loader
import app.loader.LoaderCache
import app.loader.LoaderFactory
import app.loader.MultiLoaderFactory
import app.lottie.CacheProvider
import app.measure.ConsentState
import app.measure.ConsentStates
import measurement.AppState
import measurement.MeasurementService
import app.measure.NetworkResultListener
import app.os.HandlerHelper
import app.profile.ProfileInstallListener
import app.remote.ResponseHolder
import androidx.activity.result.ActivityResult
import app.result.ResultCallback
import app.signal.SignalGenerator
import app.signal.WebViewSignalResult
import adapters.StickerPagerAdapter
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabConfigurator
import app.transform.ImageChangeListener
import app.view.ContentInfoWrapper
import app.view.LayoutDirectionHelper
import app.view.ViewHelper
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher
import com.google.android.gms.common.api.internal.o_2
import java.util.Objects
import com.google.android.gms.internal.ads.zzbzo
import com.google.android.gms.internal.ads.zzfve
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissBehavior.OnDismissListener
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.StickerAdapterActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.dordevan.tamilpostermaker.model.stickerCategory.stickerCategory
import com.yalantis.ucrop.UCropFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import kotlin.coroutines.coroutineContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of many callbacks and adapters; [kind] selects the role
 * and [target] holds the object that role works on.
 */
open class CallbackAdapter : ProfileInstallListener, Callback<Any?>,
    TabConfigurator, Flow<Any?>, LoaderFactory, BufferRewinder,
    NetworkResultListener, OnCompleteListener<Any?>,
    LocalUriFetcherFactory<Any?>,
    ViewCommand, ImageLoadListener,
    ContentInfoWrapper, ImageChangeListener, zzfve<Any?>,
    ResultCallback {
    /**
     * Fixed at construction. buildLoader, onFailure, onResponse and toString read it to choose a
     * branch, and the kind-only constructor reads it to choose the default target.
     */
    @JvmField
    val kind: Int

    /**
     * Never reassigned after construction and may be null; its runtime type must match the casts
     * in every method the instance will receive.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Derives the target from kind alone: 9 and 10 get caches, 23 a node provider, 26 a
     * main-looper handler, and 29 a set backed by a WeakHashMap, so its elements do not keep their
     * objects reachable. Every other kind gets a new HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            9 -> LoaderCache(7)
            10 -> ExpiringCache(500L)
            // Picks the provider by platform level: API 26 and up get ExtendedNodeProvider and
            // older devices get BaseNodeProvider. Both receive this adapter itself.
            23 -> if (Build.VERSION.SDK_INT >= 26) {
                ExtendedNodeProvider(this)
            } else {
                BaseNodeProvider(this)
            }
            26 -> {
                // Asynchronous handler on the main looper
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // On API 28 and up, HandlerHelper builds the handler. Below that, the
                // three-argument Handler constructor is reached by reflection, with true as its
                // last argument.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerHelper.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // Access, instantiation or lookup failures fall back to a plain handler on
                        // the same main looper, so a handler is still returned.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is not absorbed.
                        // Runtime exceptions and errors are rethrown unchanged, and any other
                        // cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                handler
            }
            29 -> Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
            else -> {
                val map = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
                map
            }
        }
    }

    /**
     * Wraps a suspending block as a flow; collect runs the block again for each collection.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        kind = 5
        target = block
    }

    /**
     * Wraps a platform ContentInfo, which getClip, getSource, getFlags2, getContentInfo and
     * toString then read.
     */
    constructor(info: ContentInfo) {
        kind = 22
        target = info
    }

    override fun getClip(): ClipData {
        return (this.target as ContentInfo).clip
    }

    override fun release() {
    }

    /**
     * Used with a SwipeDismissBehavior target. If the behavior allows dismissing the view, the
     * view becomes fully transparent, the listener is told if one is set, and true is returned.
     * Otherwise the view is left unchanged and false is returned.
     */
    override fun perform(view: View): Boolean {
        val behavior = this.target as SwipeDismissBehavior<*>
        val canSwipe = behavior.canSwipeDismissView(view)
        var isRtl = false
        if (canSwipe) {
            val registry = ViewHelper.registry
            if (LayoutDirectionHelper.layoutDirection(view) == 1) {
                isRtl = true
            }
            view.alpha = 0.0f
            val listener: OnDismissListener? = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Each collection wraps the collector in a SafeFlowCollector bound to the caller's coroutine
     * context and runs the stored block on it. The finally step releases the wrapper even when the
     * block throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeFlowCollector(collector, coroutineContext)
        try {
            (this.target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Sets the ByteBuffer target's position to zero so it can be read again from the start; limit
     * and contents stay as they are. The call goes through Buffer, whose position method keeps the
     * same return type on every Java version.
     */
    override fun rewindBuffer(): Any? {
        val buffer = this.target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * Hands an IntentSender result to the Fragment that started it. The first pending launch
     * record is taken from the FragmentManager, its who key finds the fragment, and its request
     * code goes along with the result. A missing record or an unknown fragment only logs a
     * warning, and the taken record is not put back.
     */
    override fun onIntentSenderResult(o: Any?) {
        val result = o as ActivityResult
        val fragmentManager = this.target as FragmentManager
        val launchedFragment = androidx.fragment.app.LaunchedFragments.pollFirst(fragmentManager)
        if (launchedFragment == null) {
            Log.w(
                "FragmentManager", "No IntentSenders were started for "
                        + this
            )
            return
        }
        val resultWho = launchedFragment.who
        val requestCode = launchedFragment.requestCode
        val fragment: Fragment? = androidx.fragment.app.LaunchedFragments.findFragmentByWho(fragmentManager, resultWho)
        if (fragment == null) {
            Log.w(
                "FragmentManager", ("Intent Sender result delivered for unknown Fragment "
                        + resultWho)
            )
            return
        }
        fragment.onActivityResult(
            requestCode, result.resultCode, result.data
        )
    }

    override fun onSlide(f: Float) {
    }

    /**
     * Kind 9 wraps its LoaderCache in a CachedLoader; every other kind passes this adapter to an
     * AdapterLoader.
     */
    override fun buildLoader(factory: MultiLoaderFactory): Loader {
        return when (this.kind) {
            9 -> CachedLoader(this.target as LoaderCache, 1)
            else -> AdapterLoader(this)
        }
    }

    override fun getSource(): Int {
        return (this.target as ContentInfo).source
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the installer's result code to its label and logs it; a code with no label, such as 9,
     * logs an empty message. Whatever was logged, the code is then stored on the
     * ProfileInstallReceiver. For codes 6, 7 and 8, data must be a Throwable or null, or the cast
     * throws.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are failures and carry a throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Starts j0's animation to alpha 1 over 300 ms with an accelerating curve, then reports that
     * loading has ended.
     */
    override fun fadeInView() {
        (this.target as UCropFragment).j0.animate().alpha(1.0f).setDuration(300L)
            .setInterpolator(AccelerateInterpolator())
        // The host is told that the image has loaded.
        (this.target as UCropFragment).callback.loadingProgress(false)
    }

    /**
     * Sets each tab's text to the category at the same index in the activity's pager adapter, or
     * null when that list is null. The list must hold strings and have at least index + 1 entries.
     */
    override fun onConfigureTab(callback: Tab, index: Int) {
        val titles = (this.target as TemplateListActivity).pagerAdapter.categories
        callback.setText(if (titles != null) titles.get(index) as String else null)
    }

    /**
     * Forwards all five arguments unchanged to the MeasurementService target.
     */
    override fun reportFailure(key: String?, status: Int, e: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (this.target as MeasurementService).handleNetworkResult(key, status, e, body, headers)
    }

    /**
     * Gives Glide a new AssetFileDescriptorLocalUriFetcher over the ContentResolver target for
     * each Uri. The unchecked cast only widens its data type to Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): com.bumptech.glide.load.data.DataFetcher<Any?> {
        return AssetFileDescriptorLocalUriFetcher(this.target as ContentResolver, uri) as com.bumptech.glide.load.data.DataFetcher<Any?>
    }

    override fun getFlags2(): Int {
        return (this.target as ContentInfo).flags
    }

    /**
     * The result code comes from UCropFragment.m0, and the exception, which may be null, travels
     * as an Intent extra under the uCrop error key.
     */
    override fun failWith(e: Exception?) {
        // The failure reaches the host as an error result carrying the exception.
        val resultCode = UCropFragment.m0
        (this.target as UCropFragment).callback.onCropFinish(
            UCropFragment.UCropResult(resultCode, Intent().putExtra("com.yalantis.ucrop.Error", e)))
    }

    /**
     * Resumes a suspended coroutine from a Play services Task. An exception resumes it with that
     * failure, a cancelled task without an exception cancels it, and otherwise the task result
     * resumes it. The exception is checked first, so a cancelled task that also reports an
     * exception arrives as a failure.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = this.target as CancellableContinuation<Any?>
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * Kind 2 ignores the failure. Kind 3 shows the load-error toast and hides the progress bar,
     * and activity.helper must be set or the !! throws. Any other kind posts null as the
     * ResponseHolder's result.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (this.kind) {
            2 -> {}
            3 -> {
                val activity = this.target as StickerAdapterActivity
                val utility: TemplateManager = activity.helper!!
                utility.showToast(activity.resources.getString(R.string.error_loading_categories))
                (activity.getBinding().progressBar as ProgressBar).visibility = View.GONE
            }

            else -> {
                (this.target as ResponseHolder).result.post(null)
            }
        }
    }

    /**
     * For both category kinds, a body is accepted only when its status is 200 or 1; a null body or
     * any other status counts as a failed load.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val targetObj: Any? = this.target
        when (this.kind) {
            // Kind 2 only publishes a copy of the category list as
            // TemplateManager.activeDownloads; a rejected body changes nothing.
            2 -> {
                val category = response.body() as stickerCategory?
                if (category != null && category.status == 200 || category != null && category.status == 1) {
                    val categories = category.categories
                    val list = ArrayList<Any>(categories)
                    val ready = TemplateManager.initialized
                    TemplateManager.activeDownloads = list
                }
            }

            // Kind 3 stores a copy of the list on the activity, gives the same list to the pager
            // adapter and refreshes it, rebuilds the tabs, then shares the list through
            // TemplateManager. The progress bar is hidden on both success and failure.
            3 -> {
                val activity = targetObj as StickerAdapterActivity
                val category = response.body() as stickerCategory?
                if (category != null && category.status == 200 || category != null && category.status == 1) {
                    val categories = category.categories
                    val list = ArrayList<Any>(categories)
                    activity.items = list
                    val adapter: StickerPagerAdapter = activity.pagerAdapter
                    adapter.categories = list
                    adapter.refresh()
                    activity.setupTabs()
                    val savedList = activity.items
                    if (savedList != null) {
                        TemplateManager.activeDownloads = savedList
                    }
                } else {
                    val utility: TemplateManager = activity.helper!!
                    utility.showToast(activity.resources.getString(R.string.error_loading_categories))
                }
                (activity.getBinding().progressBar as ProgressBar).visibility = View.GONE
            }

            else -> {
                // Other kinds post the body only when it is non-null, so a null body posts nothing
                // here, whereas onFailure posts null.
                if (response.body() != null) {
                    (targetObj as ResponseHolder).result.post(response.body())
                }
            }
        }
    }

    override fun getContentInfo(): ContentInfo {
        return this.target as ContentInfo
    }

    override fun setScale(f: Float) {
    }

    /**
     * Returns null here, as getCallback and performAction return null and false, so a subclass can
     * supply node information and actions.
     */
    open fun getCallbackFor(format: Int): NodeInfo? {
        return null
    }

    /**
     * Kind 22 wraps the ContentInfo's own string; every other kind uses the default object string.
     */
    override fun toString(): String {
        when (this.kind) {
            22 -> return "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    open fun getCallback(format: Int): NodeInfo? {
        return null
    }

    /**
     * Returns the network cache directory, replacing a plain file of the same name.
     */
    fun getCacheDirectory(): File {
        // A plain file with the directory's name would stop mkdirs, so it is deleted first. Each
        // call checks again, so a removed directory is recreated.
        val provider = this.target as CacheProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    open fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Copies [stream] into a temporary cache file for [url] and closes the stream.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, format: CacheFileFormat): File {
        // The temporary extension keeps this file apart from the final cache entry for the same
        // URL and format, and an existing file of that name is overwritten. Data is copied in
        // 1024-byte chunks. The nested finally blocks close the output before the input, and the
        // input is closed even when opening the output fails.
        val fileName = cacheFileName(url, format, true)
        val file = File(getCacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Returns true only when appId is empty and the logger accepts level 3; checkInitialized runs
     * on the logger before it is asked. Any non-empty appId gives false.
     */
    fun isLoggingEnabled(): Boolean {
        val host = this.target as AppState
        if (TextUtils.isEmpty(host.appId)) {
            val logger = host.logger
            AppState.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    /**
     * Failure path: the throwable goes to the ads error reporter, a stats ping tagged sgf carries
     * its message, which may be null, as sgf_reason, and it is then logged through zzbzo.
     */
    override fun zza(e: Throwable) {
        AdsServices.instance.errorReporter.zzu(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = this.target as SignalGenerator
        util.LibraryShims.adStatsPing(
            generator.statsReporter, generator.statsParams, "sgf",
            Pair("sgf_reason", e.message)
        )
        zzbzo.zzh("Failed to initialize webview for loading SDKCore. ", e)
    }

    /**
     * On success, only a log line is written.
     */
    override fun zzb(o: Any?) {
        val result = o as WebViewSignalResult?
        zzbzo.zze("Initialized webview successfully for SDKCore.")
    }

    companion object {
        @JvmStatic
        fun createListenerHolder(looper: Looper?, listener: Any?, listenerType: String?): o_2<Any?> {
            // The checks run in the order listener, looper, listenerType, so a
            // NullPointerException names the first missing one, and the o_2 holder is built only
            // after all three pass.
            Objects.requireNonNull(listener, "Listener must not be null")
            Objects.requireNonNull(looper, "Looper must not be null")
            Objects.requireNonNull(listenerType, "Listener type must not be null")
            return o_2<Any?>(looper, listener, listenerType)
        }

        @JvmStatic
        fun cacheFileName(url: String, format: CacheFileFormat, isTemporary: Boolean): String {
            // Removes every run of non-word characters from the URL, so a/b-c.json becomes
            // abcjson, then adds the prefix and the temporary or final extension. URLs that differ
            // only in punctuation map to the same name.
            val filename = StringBuilder()
                .append(
                    url.replace(
                        Regex("\\W+"), ""
                    )
                )
            val extension: String = if (isTemporary) {
                format.tempExtension()
            } else {
                format.extension
            }
            return "lottie_cache_$filename$extension"
        }

        @JvmStatic
        fun of(value: String?): CallbackAdapter {
            val consentState: ConsentState
            // A null, empty or multi-character string gives UNINITIALIZED. A single character is
            // mapped by ConsentStates.forCode, and the state is wrapped as kind 13.
            if (TextUtils.isEmpty(value) || value!!.length > 1) {
                consentState = ConsentState.UNINITIALIZED
            } else {
                consentState = ConsentStates.forCode(value[0])
            }
            return CallbackAdapter(consentState, 13)
        }
    }
}
