/*
 * Bundles many unrelated roles into one class: an integer kind, fixed at construction, picks the
 * role, and two untyped slots, primary and secondary, hold that role's state. Each secondary
 * constructor picks a kind and fills the slots, and each method casts the slots back to the types
 * its role stored, so calling a method on an instance built for another role throws
 * ClassCastException. The roles cover ZIP standard encryption, a decoder bucket registry, fragment
 * lifecycle dispatch, WorkManager database access, a Play Services availability cache, window
 * inset handling, Retrofit callbacks and splash screen theming. The overrides shared by several
 * roles (insets, Retrofit callbacks, toString) branch on kind, and the rest assume one role's slot
 * types.
 */
package app.auth

import access.AccessHelper
import adsinternal.AdServices
import adsupport.AdUtil
import adsupport.ResultFuture
import adsupport.TaskRunner
import alloc.UnsafeFactory
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.listeners.MultiTaskCallback
import androidx.fragment.app.FragmentLifecycleCallbacksHolder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import playservices.AvailabilityChecker
import billing.BillingClientCore
import com.android.billingclient.api.BillingResult
import billing.BillingStateListener
import com.android.billingclient.api.backgroundExecutor
import com.android.billingclient.api.callbackHandler
import com.android.billingclient.api.logResult
import com.android.billingclient.api.missingResult
import callbacks.EnumSetFactory
import channels.ChannelTracker
import channels.PrimaryChannelTracker
import channels.SecondaryChannelTracker
import androidx.collection.ArrayMap
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzalg
import com.google.android.gms.internal.ads.zzall
import com.google.android.gms.internal.ads.zzbzg
import com.google.android.gms.internal.ads.zzbzo
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.onesignal.o_2
import com.onesignal.w1_2
import com.dordevan.tamilpostermaker.UI.SplashScreen
import com.yalantis.ucrop.UCropActivity
import net.lingala.zip4j.crypto.engine.ZipCryptoEngine as CryptoEngine
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener as HeaderListener
import fonts.TypefaceResult
import futures.SettableResult
import androidx.core.graphics.Insets as EdgeInsets
import com.bumptech.glide.util.MultiClassKey
import androidx.appcompat.widget.ViewUtils
import network.ResultHolder
import network.StatusHolder
import okhttp3.ResponseBody
import operation.FailureState
import operation.SuccessState
import operation.WorkOperation
import org.json.JSONObject
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingSnapshot
import posting.CodeTask
import reflection.InstanceFactory
import reflection.TypeUtil
import registry.DecoderEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import room.BoundQuery
import room.Database
import runnables.CallbackTask
import sheet.SheetInsetsState
import shared.PurchasesListener
import splash.SplashCondition
import sources.SourceProvider
import splash.PreDrawHandler
import state.OperationState
import support.CollectionFactory
import support.DrawableResource
import tasks.QueryTask
import tracking.ChannelTags
import com.google.gson.reflect.TypeToken
import viewcompat.InsetsCompat
import viewcompat.InsetsDispatch
import viewcompat.InsetsListener
import workdb.InsertAdapter
import workdb.Record
import net.lingala.zip4j.exception.ZipException as ZipCryptException
import net.lingala.zip4j.crypto.Encrypter
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.Queue
import java.util.Random
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose holder; [kind] selects which role an instance plays and how
 * [primary] and [secondary] are interpreted.
 */
open class TaggedHolder(val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) :
    BillingStateListener, Encrypter, Callback<Any>, InsetsListener, zzalg, zzbzg, WorkOperation {

    /**
     * Fills the slots for kinds 8, 16, 17 and 18 and leaves both null for kind 11, which
     * newCropBundle fills. Any other kind gets an empty map and AccessHelper.instance, the pair
     * getConstructor reads. Kind 16 serves putResourceClasses, kind 17 serves getOrAddBucket and
     * getResourceClasses, and kind 18 serves setState.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> { primary = android.graphics.Rect(); secondary = android.graphics.Rect() }
            11 -> { }
            16 -> { primary = AtomicReference<Any>(); secondary = ArrayMap<Any?, Any?>() }
            17 -> { primary = ArrayList<Any>(); secondary = HashMap<Any, Any?>() }
            18 -> {
                primary = MutableLiveData<Any?>()
                secondary = SettableResult()
                // Must run after both slots are set, because setState casts them. IN_PROGRESS is
                // neither a success nor a failure, so it only reaches the LiveData and the future
                // stays pending.
                setState(WorkOperation.IN_PROGRESS)
            }
            else -> { primary = Collections.emptyMap<Any, Any>(); secondary = AccessHelper.instance }
        }
    }

    /**
     * Kind 23 keeps the Resources and the package name that owns the given resource id, so
     * getString resolves names inside that package.
     */
    constructor(context: Context) : this(23, null, null) {
        Preconditions.checkNotNull(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(2132017307)
    }

    /**
     * Kind 22 collects "name=value" strings through add, and toString prints them after the
     * owner's simple class name.
     */
    constructor(owner: Any) : this(22, null, null) {
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Kind 24 keeps a cache of availability results keyed by minimum APK version, and
     * getClientAvailability asks the checker only when the cache cannot answer.
     */
    constructor(checker: AvailabilityChecker) : this(24, null, null) {
        primary = SparseIntArray()
        Preconditions.checkNotNull(checker)
        secondary = checker
    }

    /**
     * Kind 25 maps both channel tags to trackers that share one Wrapper repository, logger and
     * time provider. Since both keys are always put here, the !! in primaryTracker and
     * secondaryTracker cannot fail for this kind.
     */
    constructor(preferences: o_2, logger: o_2, timeProvider: o_2) : this(25, null, null) {
        val trackers = ConcurrentHashMap<Any, ChannelTracker>()
        primary = trackers
        val repository = Wrapper(preferences, 25)
        secondary = repository
        trackers[ChannelTags.PRIMARY] = PrimaryChannelTracker(repository, logger, timeProvider)
        trackers[ChannelTags.SECONDARY] = SecondaryChannelTracker(repository, logger, timeProvider)
    }

    /**
     * Kind 28 builds the insert adapter in mode 1, kind 29 in mode 3 and any other kind in mode 0.
     * The database stays in primary for the transaction in insert and the queries in
     * getDependentWorkIds and getLongValue.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) : this(kind, null, null) {
        when (kind) {
            28 -> { primary = database; secondary = InsertAdapter(database, 1) }
            29 -> { primary = database; secondary = InsertAdapter(database, 3) }
            else -> { primary = database; secondary = InsertAdapter(database, 0) }
        }
    }

    /**
     * Kind 10 pairs an empty HashMap with the given provider.
     */
    constructor(provider: SourceProvider) : this(10, null, null) {
        primary = HashMap<Any, Any?>()
        secondary = provider
    }

    /**
     * Builds a ZIP standard encrypter (kind 1) and leaves an encrypted 12-byte header in
     * secondary; the key state then carries on into later encryptData calls.
     */
    @Throws(ZipCryptException::class)
    constructor(password: CharArray?, key: Long, useUtf8: Boolean) : this(1, null, null) {
        val engine = CryptoEngine()
        primary = engine
        // The engine is created first, but its keys are derived only after the password passes
        // this check; a null or empty password throws.
        if (password == null || password.size <= 0) {
            throw ZipCryptException("input password is null or empty, cannot initialize standard encrypter")
        }
        engine.initKeys(password, useUtf8)
        // 12-byte header filled with random bytes, run through the key stream
        val header = ByteArray(12)
        val random: Random = SecureRandom()
        // For each byte, the keystream byte is taken before updateKeys consumes the plaintext
        // byte, which is the same order encryptData uses; reversing the two calls would yield
        // different ciphertext.
        for (i in 0 until 12) {
            val plain = random.nextInt(256).toByte()
            val cryptoEngine = primary as CryptoEngine
            val encrypted = ((cryptoEngine.decryptByte().toInt() and 0xff) xor plain.toInt()).toByte()
            cryptoEngine.updateKeys(plain)
            header[i] = encrypted
        }
        secondary = header
        // Resets the keys, so the second pass below encrypts the header from a fresh key state;
        // the first pass only supplied the header's starting bytes.
        engine.initKeys(password, useUtf8)
        val headerBytes = secondary as ByteArray
        // The last two header bytes carry the key's upper two bytes. For key 0x12345678, byte 11
        // becomes 0x12 (key ushr 24) and byte 10 becomes 0x34 (low byte of key ushr 16).
        headerBytes[11] = (key ushr 24).toInt().toByte()
        headerBytes[10] = (key ushr 16).toInt().toByte()
        // Encrypts the header in place and leaves the keys advanced past its 12 bytes, which is
        // the state the data that follows must be encrypted from.
        encryptData(headerBytes, 0, headerBytes.size)
    }

    /**
     * Kind 20 keeps the callback holders in a CopyOnWriteArrayList, so every dispatch loop walks a
     * snapshot and holders added or removed during a callback do not disturb it.
     */
    constructor(fragmentManager: FragmentManager) : this(20, null, null) {
        primary = CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>()
        secondary = fragmentManager
    }

    /**
     * Kind 9 starts with the splash activity in primary and a SplashCondition in secondary;
     * attachPreDrawListener later replaces secondary.
     */
    constructor(window: com.dordevan.tamilpostermaker.UI.SplashScreen) : this(9, window, SplashCondition(5)) {
    }

    /**
     * Kind 12 keeps the pager and one scratch Rect that onApplyWindowInsets reuses on every call
     * instead of allocating a new one.
     */
    constructor(pager: androidx.viewpager.widget.ViewPager) : this(12, null, null) {
        secondary = pager
        primary = android.graphics.Rect()
    }

    /**
     * Kind 19 with the animation in primary and secondary left null.
     */
    constructor(animation: android.view.animation.Animation) : this(19, animation, null) {
    }

    /**
     * Kind 19 with the animator in secondary and primary left null.
     */
    constructor(scene: android.animation.Animator) : this(19, null as Any?, scene) {
    }

    @Synchronized
    fun getOrAddBucket(m: String?): MutableList<Any?> {
        val items = primary as ArrayList<String?>
        if (!items.contains(m)) {
            items.add(m)
        }
        val dupes = secondary as HashMap<String?, MutableList<Any?>>
        val list = dupes.getOrPut(m) { ArrayList<Any?>() }
        return list
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in primary as ArrayList<String?>) {
            // Names added to the order list without a matching map entry are skipped.
            val entries = (secondary as HashMap<String?, List<DecoderEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                    && !result.contains(entry.resourceClass)
                ) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    /**
     * Looks the name up as a string resource in the stored package; getIdentifier returns 0 for an
     * unknown name, which becomes null here instead of a Resources.NotFoundException.
     */
    fun getString(str: String?): String? {
        val packageName = secondary as String
        val resources = primary as android.content.res.Resources
        val identifier: Int = resources.getIdentifier(str, "string", packageName)
        if (identifier == 0) return null
        val string = resources.getString(identifier)
        return string
    }

    /**
     * markSuccessful runs only when the insert returns normally, and end runs in finally either
     * way, so a throwing insert leaves the transaction uncommitted.
     */
    fun insert(record: Record) {
        val database: Database = primary as WorkDatabase_Impl
        database.assertNotSuspending()
        database.begin()
        try {
            (secondary as InsertAdapter).insert(record)
            database.markSuccessful()
        } finally {
            database.end()
        }
    }

    /**
     * Resolves the splash attributes against the activity theme into one shared TypedValue and
     * ends by switching to the post-splash theme through applyThemeValue.
     */
    open fun applySplashTheme() {
        val value = android.util.TypedValue()
        val window = primary as com.dordevan.tamilpostermaker.UI.SplashScreen
        val theme = window.getTheme()
        theme.resolveAttribute(com.dordevan.tamilpostermaker.R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(com.dordevan.tamilpostermaker.R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            val id = value.resourceId
            theme.getDrawable(id)
        }

        theme.resolveAttribute(com.dordevan.tamilpostermaker.R.attr.splashScreenIconSize, value, true)
        applyThemeValue(theme, value)
    }

    /**
     * Result code 0 posts the typeface, and any other code posts that code, so the font callback
     * always runs on the handler's thread and never on the caller's.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val handler = secondary as Handler
        val callback = primary as androidx.core.provider.FontsContractCompat.FontRequestCallback
        val code = result.result
        if (code == 0) {
            val typeface = result.typeface
            handler.post(CallbackTask(25, callback, typeface))
            return
        }
        handler.post(CodeTask(callback, code, 1))
    }

    /**
     * The key combines all three classes, so lists differ by any one of them; a second put with
     * the same three classes replaces the earlier list. ArrayMap is not thread-safe, so the map
     * itself is the lock.
     */
    fun putResourceClasses(modelClass: Class<*>, resourceClass: Class<*>, transcodeClass: Class<*>, resourceClasses: List<*>) {
        synchronized(secondary as ArrayMap<Any?, Any?>) {
            (secondary as ArrayMap<Any?, Any?>).put(MultiClassKey(modelClass, resourceClass, transcodeClass), resourceClasses)
        }
    }

    /**
     * Stores the condition first, because the PreDrawHandler gets this holder and the condition
     * must already be in secondary when the first pre-draw pass runs.
     */
    open fun attachPreDrawListener(condition: MultiTaskCallback) {
        secondary = condition
        val view = (primary as SplashScreen).findViewById<View>(android.R.id.content)
        view.viewTreeObserver.addOnPreDrawListener(PreDrawHandler(this, view, 0))
    }

    /**
     * The theme changes only when the attribute resolves to a nonzero resource id; otherwise the
     * activity keeps its current theme.
     */
    fun applyThemeValue(theme: android.content.res.Resources.Theme, value: android.util.TypedValue) {
        if (theme.resolveAttribute(com.dordevan.tamilpostermaker.R.attr.postSplashScreenTheme, value, true)) {
            val resId = value.resourceId
            if (resId != 0) {
                (primary as com.dordevan.tamilpostermaker.UI.SplashScreen).setTheme(resId)
            }
        }
    }

    /**
     * Each state is posted to the LiveData, and postValue delivers on the main thread, where a
     * quick run of states may reach observers as only the last one. A success completes the future
     * with the state, a failure completes it with the state's throwable, and other states leave
     * the future pending.
     */
    fun setState(state: OperationState) {
        val future = secondary as SettableResult
        (primary as MutableLiveData<Any?>).postValue(state)
        if (state is SuccessState) {
            future.set(state)
            return
        }
        if (state is FailureState) {
            future.setException(state.throwable)
        }
    }

    /**
     * Needs the Intent and Bundle placed by newCropBundle. The result comes back to the activity's
     * onActivityResult with request code 69.
     */
    fun startCropActivity(activity: android.app.Activity) {
        (primary as android.content.Intent).setClass(activity, UCropActivity::class.java)
        (primary as android.content.Intent).putExtras(secondary as android.os.Bundle)
        activity.startActivityForResult((primary as android.content.Intent), 69)
    }

    /**
     * Returns 0 at once for clients that do not need Play Services, and for others returns the
     * result cached under the client's minimum version, using -1 as the "not cached" marker.
     */
    fun getClientAvailability(context: Context, client: Api.Client): Int {
        val cache = primary as SparseIntArray
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val requiresGooglePlayServices = client.requiresGooglePlayServices()
        var result = 0
        if (!requiresGooglePlayServices) {
            return 0
        }
        val minApkVersion = client.getMinApkVersion()
        val cached = cache.get(minApkVersion, -1)
        if (cached != -1) {
            return cached
        }
        // a newer version already known to be available means this one is too
        var index = 0
        // Scans the cached versions for a higher one whose result is 0. For example, with {12000:
        // 0} cached, a client needing 11000 gets 0 and 11000 is cached as 0 without calling the
        // checker, while a client needing 13000 finds no higher key and goes to the checker.
        while (true) {
            if (index >= cache.size()) {
                result = -1
                break
            }
            val keyAt = cache.keyAt(index)
            if (keyAt > minApkVersion && cache.get(keyAt) == 0) {
                break
            }
            index++
        }
        if (result == -1) {
            result = (secondary as AvailabilityChecker).checkAvailability(context, minApkVersion)
        }
        // Every computed result, including one inferred from a higher version, is cached, so each
        // minimum version asks the checker at most once.
        cache.put(minApkVersion, result)
        return result
    }

    fun add(o: Any?, s: String) {
        // String concatenation turns a null value into "name=null" rather than throwing.
        val expr = s + "=" + o
        (primary as ArrayList<String>).add(expr)
    }

    /**
     * Encrypts the whole array in place.
     */
    @Throws(ZipCryptException::class)
    override fun encryptData(data: ByteArray): Int = encryptData(data, 0, data.size)

    @Throws(ZipCryptException::class)
    override fun encryptData(data: ByteArray, start: Int, length: Int): Int {
        // Zero length returns 0 and changes nothing. A range past the end of the array throws
        // ArrayIndexOutOfBoundsException partway through, leaving the bytes already encrypted and
        // the keys already advanced.
        if (length < 0) {
            throw ZipCryptException("invalid length specified to decrpyt data")
        }
        for (i in start until start + length) {
            val plain = data[i]
            val engine = primary as CryptoEngine
            // Keystream byte XOR plaintext byte, masked to 0..255 first; the keys then advance on
            // the plaintext byte, so the output depends on every earlier byte since the last key
            // reset.
            val encrypted = ((engine.decryptByte().toInt() and 0xff) xor plain.toInt()).toByte()
            engine.updateKeys(plain)
            data[i] = encrypted
        }
        return length
    }

    /**
     * Only response code 0 starts the purchase query; other codes, and a missing purchase client,
     * do nothing.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val helper = primary as TemplateManager
        if (billingResult.responseCode == 0) {
            try {
                val client = helper.purchaseClient
                if (client != null) {
                    // The listener gets secondary and the helper, and it also receives the
                    // fallback result below when the async call never starts.
                    val listener = PurchasesListener(6, secondary, helper)
                    // when the async query cannot be started, report an empty result right away
                    if (BillingClientCore.runAsync(
                            QueryTask(client, listener), 30000L, TaskRunner(15, client, listener),
                            client.callbackHandler(), client.backgroundExecutor()
                        ) == null
                    ) {
                        val result = client.missingResult()
                        client.logResult(9, zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC, result)
                        listener.onPurchasesResult(result, zzbt.zzk())
                    }
                }
            } catch (e: NullPointerException) {
            }
        }
    }

    /**
     * Every dispatch method in this class follows the same pattern. Each registered holder gets
     * the event with the stored FragmentManager, and when onlyRecursive is true, holders whose b
     * flag is false are skipped.
     */
    fun dispatchOnFragmentActivityCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentActivityCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    /**
     * Reads the host context once per event so every holder gets the same context.
     */
    fun dispatchOnFragmentAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        val context = fragmentManager.host.context
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentAttached(fragmentManager, fragment, context)
        }
    }

    /**
     * Same filter as the other dispatch methods, forwarding the saved state bundle, which may be
     * null.
     */
    fun dispatchOnFragmentCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    /**
     * Same filter as the other dispatch methods; only the manager and the fragment are passed.
     */
    fun dispatchOnFragmentDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentDestroyed(fragmentManager, fragment)
        }
    }

    /**
     * Same filter as the other dispatch methods, for detachment.
     */
    fun dispatchOnFragmentDetached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentDetached(fragmentManager, fragment)
        }
    }

    /**
     * Same filter as the other dispatch methods, for pause.
     */
    fun dispatchOnFragmentPaused(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentPaused(fragmentManager, fragment)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            // The pager applies the insets to itself first. If they are not consumed, each child
            // gets the same insets, and the result keeps, per side, the smallest value any child
            // left. For example, with top 50 and children returning 0 and 50, the pager returns
            // top 0.
            12 -> {
                val pager: ViewGroup = secondary as ViewPager
                var applied = InsetsDispatch.applyInsets(view, insets)
                if (!applied.impl.isConsumed()) {
                    // shrink to the smallest insets any child consumed
                    val rect = primary as Rect
                    rect.left = applied.leftInset()
                    rect.top = applied.topInset()
                    rect.right = applied.rightInset()
                    rect.bottom = applied.bottomInset()
                    val childCount = pager.childCount
                    for (i in 0 until childCount) {
                        val childInsets = InsetsDispatch.dispatchInsets(pager.getChildAt(i), applied)
                        rect.left = Math.min(childInsets.leftInset(), rect.left)
                        rect.top = Math.min(childInsets.topInset(), rect.top)
                        rect.right = Math.min(childInsets.rightInset(), rect.right)
                        rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
                    }
                    applied = applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
                }
                return applied
            }
            else -> {
                // Every kind other than 12 lands here and casts primary to SheetInsetsState and
                // secondary to a padding snapshot. This branch sets the view's current padding
                // again and returns the incoming insets unchanged.
                val state = primary as SheetInsetsState
                val initialPadding = secondary as PaddingSnapshot
                val start = initialPadding.start
                val end = initialPadding.end
                val bottom = initialPadding.bottom
                val impl = insets.impl
                val systemInsets: EdgeInsets = impl.getInsets(7)
                val gestureInsets: EdgeInsets = impl.getInsets(32)
                val behavior = state.behavior as BottomSheetBehavior<*>
                val insetTop = systemInsets.top
                val insetRight = systemInsets.right
                val insetLeft = systemInsets.left
                val isRtl = ViewUtils.isLayoutRtl(view)
                var paddingBottom = view.paddingBottom
                var paddingLeft = view.paddingLeft
                var paddingRight = view.paddingRight
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                var marginsChanged = false
                if (marginsChanged) {
                    view.layoutParams = layoutParams
                }
                view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
                val handleGestureInsets = state.handleGestureInsets
                return insets
            }
        }
    }

    /**
     * Like dispatchOnFragmentAttached, reads the host context once and passes it to each holder
     * that is not filtered out.
     */
    fun dispatchOnFragmentPreAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        val context = fragmentManager.host.context
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentPreAttached(fragmentManager, fragment, context)
        }
    }

    /**
     * Same filter as the other dispatch methods, forwarding the nullable saved state.
     */
    fun dispatchOnFragmentPreCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentPreCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    /**
     * A disconnect is ignored here: no reconnect is attempted and no state changes.
     */
    override fun onBillingServiceDisconnected() {
    }

    /**
     * Same filter as the other dispatch methods, for resume.
     */
    fun dispatchOnFragmentResumed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentResumed(fragmentManager, fragment)
        }
    }

    /**
     * Only kind 3 reacts, posting null to firstResult; other kinds ignore failures.
     * LiveData.setValue must be called on the main thread.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (kind == 3) {
            Log.d("MYTAG", "onFailure: ")
            (secondary as ResultHolder).firstResult.setValue(null)
            return
        }
    }

    /**
     * For kind 3, primary picks the target: "2" posts the body to firstResult, "3" posts it to
     * secondResult, and any other value drops it.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (kind == 3) {
            val resultHolder = (secondary as ResultHolder)
            val s = primary as String
            if (s == "2")
                resultHolder.firstResult.setValue(response.body())
            else if (s == "3")
                resultHolder.secondResult.setValue(response.body())
            return
        }

        // Other kinds read the body as text, which consumes it, and post the string from secondary
        // only when the JSON "status" field equals 200.
        val body = response.body() as ResponseBody?
        val text = body?.string()
        if (response.body() != null && JSONObject(text).getInt("status") == 200) {
            (primary as StatusHolder).statusResult.setValue(secondary as String)
        }
    }

    /**
     * Same filter as the other dispatch methods, forwarding the outgoing state bundle.
     */
    fun dispatchOnFragmentSaveInstanceState(fragment: Fragment, outState: Bundle, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentSaveInstanceState(fragmentManager, fragment, outState)
        }
    }

    /**
     * Same filter as the other dispatch methods, for start.
     */
    fun dispatchOnFragmentStarted(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentStarted(fragmentManager, fragment)
        }
    }

    /**
     * Same filter as the other dispatch methods, for stop.
     */
    fun dispatchOnFragmentStopped(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentStopped(fragmentManager, fragment)
        }
    }

    /**
     * Same filter as the other dispatch methods, also passing the created view.
     */
    fun dispatchOnFragmentViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
        }
    }

    /**
     * Same filter as the other dispatch methods, for view destruction.
     */
    fun dispatchOnFragmentViewDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = secondary as FragmentManager
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (onlyRecursive && !holder.b) {
                continue
            }
            holder.a.onFragmentViewDestroyed(fragmentManager, fragment)
        }
    }

    /**
     * Kind 5 prints its map, and kind 15 prints two insets as "Bounds{lower=… upper=…}". Other
     * kinds fall back to the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> (primary as Map<*, *>).toString()
            15 -> "Bounds{lower=" + (primary as EdgeInsets) + " upper=" + (secondary as EdgeInsets) + "}"
            // For an owner of class Foo after add(3, "x") and add(null, "y"), this prints
            // "Foo{x=3, y=null}"; with nothing added it prints "Foo{}".
            22 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val parts = primary as ArrayList<*>
                val size = parts.size
                for (i in 0 until size) {
                    builder.append(parts[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Chooses how to build an instance of the token's type. A declared no-arg constructor wins and
     * is made accessible if needed; otherwise a default collection or map factory is picked; the
     * last resort is UnsafeFactory.
     */
    fun getConstructor(typeInfo: TypeToken<*>): InstanceFactory {
        val type = typeInfo.type
        val rawType = typeInfo.rawType
        val instanceCreators = primary as Map<Any?, Any?>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        var factory: InstanceFactory? = null
        var defaultConstructor: Wrapper? = null
        try {
            val declaredConstructor: AccessibleObject = rawType.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                (secondary as AccessHelper).makeAccessible(declaredConstructor)
            }
            defaultConstructor = Wrapper(declaredConstructor, 15)
        } catch (e: NoSuchMethodException) {
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        // no no-arg constructor: pick a default collection or map implementation
        if (Collection::class.java.isAssignableFrom(rawType)) {
            factory = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                CollectionFactory(13)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                EnumSetFactory(type, 18)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                CollectionFactory(14)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                CollectionFactory(15)
            } else {
                CollectionFactory(16)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                factory = CollectionFactory(17)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                factory = CollectionFactory(9)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                factory = CollectionFactory(10)
            } else {
                // A raw Map, or one whose key type is String-assignable, gets
                // CollectionFactory(12). For example, Map<Integer, String> resolves its key to
                // Integer and gets CollectionFactory(11).
                var stringKeys = true
                if (type is ParameterizedType) {
                    val keyType = TypeUtil.canonicalize(type.actualTypeArguments[0])
                    val keyClass = TypeUtil.rawTypeOf(keyType)
                    stringKeys = String::class.java.isAssignableFrom(keyClass)
                }
                factory = if (stringKeys) CollectionFactory(12) else CollectionFactory(11)
            }
        }
        if (factory != null) {
            return factory
        }
        return UnsafeFactory(rawType, type)
    }

    /**
     * An app-close action yields an empty list. An app-open action yields the secondary tracker
     * followed by the primary one, and any other action yields only the primary tracker.
     */
    fun trackersForEntryAction(entryAction: w1_2): ArrayList<ChannelTracker> {
        val list = ArrayList<ChannelTracker>()
        if (entryAction.isAppClose()) {
            return list
        }
        val tracker: ChannelTracker? = if (entryAction.isAppOpen()) secondaryTracker() else null
        if (tracker != null) {
            list.add(tracker)
        }
        list.add(primaryTracker())
        return list
    }

    /**
     * Returns the ids of work that depends on the given prerequisite. A null id binds SQL NULL,
     * and since "= NULL" matches no row in SQL, it returns an empty list.
     */
    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val database: Database = primary as WorkDatabase_Impl
        val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, prerequisiteId)
        }
        database.assertNotSuspending()
        val cursor: Cursor = database.query(query)
        try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
            return result
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws,
            // so the statement returns to the pool.
            cursor.close()
            query.release()
        }
    }

    /**
     * Throws NullPointerException unless the tracker map was filled by the kind-25 constructor.
     */
    fun primaryTracker(): ChannelTracker {
        return (primary as ConcurrentHashMap<Any, ChannelTracker>)[ChannelTags.PRIMARY]!!
    }

    /**
     * Returns null both when the key has no row and when its long_value is NULL, so callers cannot
     * tell the two apart.
     */
    fun getLongValue(key: String?): Long? {
        val database: Database = primary as WorkDatabase_Impl
        val query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        database.assertNotSuspending()
        val cursor: Cursor = database.query(query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Same lookup as primaryTracker, for the secondary tag.
     */
    fun secondaryTracker(): ChannelTracker {
        return (primary as ConcurrentHashMap<Any, ChannelTracker>)[ChannelTags.SECONDARY]!!
    }

    /**
     * Logs the URL held in primary together with the error text, then hands null to the future's
     * zzd.
     */
    override fun zza(error: zzall) {
        zzbzo.zzj("Failed to load URL: " + (primary as String) + "\n" + error.toString())
        (secondary as ResultFuture).zzd(null)
    }

    /**
     * Passes the URL with the stored context and tag to AdUtil.dispatch and always reports it as
     * handled by returning true.
     */
    override fun zza(url: String): Boolean {
        val context = primary as Context
        val tag = secondary as String
        AdUtil.handler
        AdServices.instance.util
        AdUtil.dispatch(context, tag, url)
        return true
    }

    companion object {
        @JvmStatic
        fun newCropBundle(uri: Uri?, uri2: Uri?): TaggedHolder {
            // Kind 11 leaves both slots null, so this fills them with the Intent and extras Bundle
            // that startCropActivity needs; null URIs are stored as they are.
            val t = TaggedHolder(11)
            t.primary = android.content.Intent()
            val b = Bundle()
            t.secondary = b
            // These extras keys are read by the crop activity started in startCropActivity.
            b.putParcelable("com.yalantis.ucrop.InputUri", uri)
            b.putParcelable("com.yalantis.ucrop.OutputUri", uri2)
            return t
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            targetWidth: Int,
            targetHeight: Int,
            imageSize: DecodeOptions
        ): DrawableResource {
            // The listener gets the target size and options, so the decoder can size the image as
            // its header is read.
            val listener = HeaderListener(targetWidth, targetHeight, imageSize)
            val result = ImageDecoder.decodeDrawable(source, listener)
            // Only an AnimatedImageDrawable is accepted; any other drawable the decoder returns,
            // such as one for a still image, leads to an IOException.
            if (result is android.graphics.drawable.AnimatedImageDrawable) {
                val ad = result
                return DrawableResource(ad, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $result")
        }
    }
}
