/*
 * Routes many unrelated callback interfaces through one class. The constructor stores an integer
 * type and an untyped target, and each method casts target to the object it needs, such as a uCrop
 * activity, a CoordinatorLayout, a Glide source, a Firebase app or a session tracker. Methods that
 * serve more than one caller branch on type; the rest assume the caller paired the instance with a
 * target of the right class, and a mismatch fails with ClassCastException. Type 13 makes the
 * instance own its own hashing buffer, getFirebaseAuth fills target on first use, and the
 * companion keeps one lazily created shared instance of type 0.
 */
package app.dispatch

import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.load.Option

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader

import J3.S_2
import J3.a0_2
import J3.b0_2
import J3.e0_2
import J3.i0_2
import J3.l0_2
import J3.r1_2
import J3.x_2

import com.bumptech.glide.load.data.DataFetcher

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.internal.f_2
import com.google.android.gms.internal.ads.zzcew
import com.google.android.gms.internal.ads.zzcgh
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.dordevan.tamilpostermaker.NewSticker.dialog.PickFromListener
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.TemplateFragment
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView

import widget.ViewPagerHolder

import java.io.File
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONObject


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import v5.i_2

import app.util.AppUtils

/**
 * Shared implementation of several callbacks; [type] selects which behaviour applies to [target].
 */
class MultiDispatcher : Callback<ResponseBody>, PickFromListener,
    zzcgh, i_2, zzv, ActivityResultCallback<Any?>, Option.CacheKeyUpdater<Any?>, f_2, OnApplyWindowInsetsListener {

    /**
     * Fixed at construction and read only by the methods that branch on it, where it decides which
     * class target is cast to.
     */
    @JvmField
    val type: Int

    /**
     * The object every callback acts on. It stays null after the one-argument constructor, except
     * for type 13, until getFirebaseAuth sets it.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Used when no target is passed in. Only type 13 gets a value, an eight-byte buffer that
     * update needs; every other type leaves target null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            // Reusable buffer for writing long values into a digest
            13 -> this.target = ByteBuffer.allocate(8)
        }
    }

    /**
     * Ignores the flag and calls zzX on field c of the target, doing nothing when that field is
     * null.
     */
    override fun zza(z: Boolean) {
        val adView: zzcew? = (target as R2.f_2).c
        if (adView != null) {
            adView.zzX()
        }
    }

    override fun p() {
        (target as UCropActivity).v.f()
    }

    /**
     * Zooms around the centre of the crop rectangle by a step proportional to delta. Growing
     * passes an absolute scale to j, while shrinking passes a factor relative to the current scale
     * to i.
     */
    override fun i(delta: Float) {
        val activity = target as UCropActivity
        if (delta > 0.0f) {
            val imageView: GestureCropImageView = activity.v
            val currentScale = imageView.currentScale
            // Worked example: maxScale 10, minScale 1, current 2 and delta 1500 give 9 / 15000 *
            // 1500 + 2 = 2.9.
            val scale = (activity.v.maxScale - activity.v.minScale) / 15000.0f * delta + currentScale
            val cropRect: RectF = imageView.A
            imageView.j(scale, cropRect.centerX(), cropRect.centerY())
            return
        }
        val imageView: GestureCropImageView = activity.v
        val currentScale = imageView.currentScale
        val scale = (activity.v.maxScale - activity.v.minScale) / 15000.0f * delta + currentScale
        val cropRect: RectF = imageView.A
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        // A shrink that would go below minScale is dropped rather than clamped. For example,
        // current 2 and delta -1500 give 1.1, which is applied as 1.1 / 2 = 0.55, while delta
        // -2000 gives 0.8 and nothing happens.
        if (scale >= imageView.minScale) {
            imageView.i(scale / imageView.currentScale, centerX, centerY)
        }
    }

    /**
     * Passes true to the crop view so the image is moved back to cover the crop bounds.
     */
    override fun a() {
        (target as UCropActivity).v.setImageToWrapCropBounds(true)
    }

    /**
     * Only type 3 reacts; every other type ignores the response.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        when (type) {
            3 -> {
                val body = response.body()
                // The body is read into text once, because an OkHttp ResponseBody can be consumed
                // only once. The later body() call only checks for null, which also keeps
                // JSONObject from receiving a null string. A body without an integer status field
                // makes getInt throw.
                val bodyText = if (body != null) body.string() else null
                if (response.body() != null && JSONObject(bodyText).getInt("status") == 200) {
                    (target as TemplateFragment).utility.showToast("Deleted Successfully")
                }
            }
        }
    }

    /**
     * Network failures are ignored for every type.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }

    /**
     * Type 4 handles insets for a CoordinatorLayout target; every other type casts target to
     * AppBarLayout and returns the insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            4 -> {
                var impl: WindowInsetsCompat = insets!!
                val coordinatorLayout = target as CoordinatorLayout
                // When the insets equal those the layout last recorded, the whole block is
                // skipped, so repeated dispatches of the same insets cause no relayout.
                if (!java.util.Objects.equals(coordinatorLayout.lastWindowInsets, insets)) {
                    val hasTopInset = insets.systemWindowInsetTop > 0
                    // The layout keeps drawing only when there is a top inset or a background;
                    // with neither it can skip drawing.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
                    if (!impl.isConsumed) {
                        val childCount: Int = coordinatorLayout.childCount
                        var i = 0
                        while (i < childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior
                            // Each fitting child's behavior takes the insets in turn, until one
                            // consumes them.
                            if (androidx.core.view.ViewCompat.getFitsSystemWindows(child) && behavior != null) {
                                impl = behavior.onApplyWindowInsets(coordinatorLayout, child, impl)
                                if (impl.isConsumed) break
                            }
                            i++
                        }
                    }
                    // Runs only when the insets changed, so children are measured again against
                    // the new insets.
                    coordinatorLayout.requestLayout()
                }
                // The incoming insets are returned even when a behavior consumed them; impl only
                // steers the loop above.
                return insets
            }
            else -> {
                val appBarLayout = target as AppBarLayout
                var appliedInsets: WindowInsetsCompat? = null
                if (androidx.core.view.ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    appliedInsets = insets
                }
                return insets
            }
        }
    }

    /**
     * Builds a Glide fetcher that streams fileName from the given AssetManager, without using
     * target or type.
     */
    fun j(from: AssetManager, fileName: String?): DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(from, fileName)
    }

    /**
     * Feeds the key bytes and then the eight bytes of the long value into the digest. It needs the
     * type 13 constructor, since any other target fails the ByteBuffer cast, and value must be a
     * Long.
     */
    override fun update(bytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val longValue = value as Long
        messageDigest.update(bytes)
        val byteBuffer = target as ByteBuffer
        // Every call on this instance shares the one buffer, so it is locked while it is rewound,
        // filled and read.
        synchronized(byteBuffer) {
            (target as ByteBuffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(longValue).array())
            return
        }
    }

    /**
     * Picks a Glide loader by type: 7 reads asset URIs through an AssetManager target, 8 loads
     * resources through the factory's Uri-to-InputStream loader, and any other type opens URIs
     * through a ContentResolver target.
     */
    fun g(factory: MultiModelLoaderFactory): ModelLoader<*, *> {
        return when (type) {
            7 -> AssetUriLoader.StreamFactory(target as AssetManager).build(factory)
            8 -> ResourceLoader(
                target as Resources,
                factory.build(Uri::class.java, InputStream::class.java)
            )

            else -> UriLoader.StreamFactory(target as ContentResolver).build(factory)
        }
    }

    /**
     * Streams the given URI through the ContentResolver held in target; a null URI is passed
     * through unchanged.
     */
    fun m(uri: Uri?): DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
    }


    /**
     * Splits a permission result map into its keys and a code per value, with true becoming 0 and
     * false becoming -1. For example, {A=true, B=false} gives codes [0, -1]. A value that is not a
     * Boolean throws ClassCastException.
     */
    override fun onActivityResult(grantResults: Any?) {
        val permissionsMap = (grantResults as Map<*, *>)
        val manager = target as FragmentManager
        val permissionsArray = permissionsMap.keys.toTypedArray()
        val valueArray: List<Any?> = ArrayList<Any?>(permissionsMap.values)
        val resultCodes = IntArray(valueArray.size)
        for (i in valueArray.indices) {
            resultCodes[i] = if (valueArray[i] as Boolean) 0 else -1
        }
    }

    /**
     * Reads the current page from the pager passed in, but moves the holder's pager. For example,
     * current item 2 smooth-scrolls the holder's pager to 3. Nothing moves while user input is
     * disabled on the holder's pager, and the result is always true.
     */
    fun c(view: View?): Boolean {
        val handler = view as ViewPager2
        val handler2 = target as ViewPagerHolder
        val i = handler.getCurrentItem() + 1
        val viewPager2 = handler2.viewPager
        if (viewPager2.isUserInputEnabled) {
            viewPager2.setCurrentItem(i, true)
        }
        return true
    }

    /**
     * Type 1 acts on an ImageChooseActivity and every other type on a MainActivity, with the same
     * flow for both. Without permission it only requests it, and when no app handles the capture
     * intent nothing happens.
     */
    override fun pickFromCamera() {
        when (type) {
            1 -> {
                val imageChooseActivity = target as ImageChooseActivity
                if (imageChooseActivity.takePermissionUtils.isGranted()) {
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    if (intent.resolveActivity(imageChooseActivity.getPackageManager()) != null) {
                        var photoFile: File? = null
                        try {
                            photoFile = AppUtils.createImageFile(imageChooseActivity)
                            // The path is stored before the camera starts so the result can find
                            // the file. If creation throws, the camera is not launched and the
                            // user is told.
                            imageChooseActivity.currentPhotoPath = photoFile!!.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                            imageChooseActivity.utility.showToast("Sorry! Something went wrong. Please try again")
                        }
                        if (photoFile != null) {
                            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the
                            // camera app where to write the image. The FileProvider authority is
                            // the package name plus ".fileprovider", and getUriForFile throws if
                            // no provider with that authority is declared.
                            intent.putExtra("output", FileProvider.getUriForFile(imageChooseActivity, imageChooseActivity.getPackageName() + ".fileprovider", photoFile))
                            imageChooseActivity.cameraLauncher.launch(intent)
                        }
                    }
                } else {
                    imageChooseActivity.takePermissionUtils.requestPermission()
                }
            }
            else -> {
                val mainActivity = target as MainActivity
                if (mainActivity.takePermissionUtils.isGranted()) {
                    val intent2 = Intent("android.media.action.IMAGE_CAPTURE")
                    if (intent2.resolveActivity(mainActivity.getPackageManager()) != null) {
                        var photoFile2: File? = null
                        try {
                            // This branch follows the type 1 flow step for step, storing the path
                            // on MainActivity before the camera starts.
                            photoFile2 = AppUtils.createImageFile(mainActivity)
                            mainActivity.currentPhotoPath = photoFile2!!.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mainActivity.utility.showToast("Sorry! Something went wrong. Please try again")
                        }
                        if (photoFile2 != null) {
                            intent2.putExtra("output", FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", photoFile2))
                            mainActivity.cameraLauncher.launch(intent2)
                        }
                    }
                } else {
                    mainActivity.takePermissionUtils.requestPermission()
                }
            }
        }
    }

    /**
     * Opens a chooser for any image app, picking the activity by type as pickFromCamera does. The
     * result comes back to that activity under request code 907, and without permission only a
     * permission request is made.
     */
    override fun pickFromGallery() {
        when (type) {
            1 -> {
                val mainActivity = target as ImageChooseActivity
                if (mainActivity.takePermissionUtils.isGranted()) {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = "android.intent.action.PICK"
                    mainActivity.startActivityForResult(
                        Intent.createChooser(
                            intent,
                            mainActivity.getResources().getString(R.string.select_image)
                        ), 907
                    )
                } else {
                    mainActivity.takePermissionUtils.requestPermission()
                }
            }
            else -> {
                val mainActivity2 = target as MainActivity
                if (mainActivity2.takePermissionUtils.isGranted()) {
                    val intent2 = Intent()
                    intent2.type = "image/*"
                    intent2.action = "android.intent.action.PICK"
                    mainActivity2.startActivityForResult(
                        Intent.createChooser(
                            intent2,
                            mainActivity2.getResources().getString(R.string.select_image)
                        ), 907
                    )
                } else {
                    mainActivity2.takePermissionUtils.requestPermission()
                }
            }
        }
    }

    /**
     * Calls the no-argument constructor held in target. InvocationTargetException is unwrapped so
     * the caller sees the constructor's own exception inside the RuntimeException, and
     * IllegalAccessException becomes an AssertionError.
     */
    fun o(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance(*arrayOfNulls<Any>(0))
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e2: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e2.targetException)
        } catch (e3: IllegalAccessException) {
            throw AssertionError(e3)
        }
    }

    companion object {
        @JvmField
        var instance: MultiDispatcher? = null

        /**
         * Synchronized so that concurrent first calls create a single instance. It has type 0 and
         * a null target until getFirebaseAuth sets one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiDispatcher {
            if (instance == null) {
                instance = MultiDispatcher(0)
            }
            return instance!!
        }

        /**
         * True only when the t flag on params is set and a current user exists and is anonymous.
         * The check on currentUser short-circuits, so the later !! never sees null.
         */
        @JvmStatic
        fun isAnonymousUser(auth: FirebaseAuth, params: e2.c_2): Boolean {
            return params.t && auth.currentUser != null && auth.currentUser!!.isAnonymous
        }
    }

    /**
     * Caches the FirebaseAuth in target, so params is used only on the first call. That call
     * reuses an app named "FUIScratchApp" if one exists. Otherwise getInstance throws
     * IllegalStateException, and a new app is created under that name with the context and options
     * of the app reached from params.a.
     */
    fun getFirebaseAuth(params: e2.c_2): FirebaseAuth {
        if (target == null) {
            val appName = params.a
            var app = d2.d_2.a(FirebaseApp.getInstance(appName)).a
            app = try {
                FirebaseApp.getInstance("FUIScratchApp")
            } catch (e: IllegalStateException) {
                FirebaseApp.initializeApp(
                    app.applicationContext,
                    app.options,
                    "FUIScratchApp"
                )
            }
            target = FirebaseAuth.getInstance(app)
        }
        return target as FirebaseAuth
    }

    fun removeChildAt(i: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        if (childAt != null) {
            // A view removed while it still has an animation is kept drawing by its ViewGroup as a
            // disappearing child, so the animation is cleared first.
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    /**
     * Picks a logger from the level and the two flags. For ERROR, firstFlag selects p, then
     * secondFlag false selects q and true selects o; WARN maps the same way to s, t and r.
     */
    override fun zza(level: zzs, message: String, args: MutableList<Any?>, firstFlag: Boolean, secondFlag: Boolean) {
        val service = target as e0_2
        val logger: S_2 = when (level) {
            zzs.ERROR -> {
                if (firstFlag) service.zzj().p else if (!secondFlag) service.zzj().q else service.zzj().o
            }
            zzs.WARN -> {
                if (firstFlag) service.zzj().s else if (!secondFlag) service.zzj().t else service.zzj().r
            }
            zzs.VERBOSE -> {
                service.zzj().w
            }
            zzs.DEBUG -> {
                service.zzj().v
            }
            else -> {
                service.zzj().u
            }
        }
        // One to three arguments are passed along, with two-argument calls putting the first
        // argument before the message. Zero or more than three arguments log only the message, so
        // the arguments are dropped.
        val size = args.size
        if (size == 1) {
            logger.c(message, args[0])
        } else if (size == 2) {
            logger.a(args[0], message, args[1])
        } else if (size == 3) {
            logger.d(message, args[0], args[1], args[2])
        } else {
            logger.b(message)
        }
    }

    fun checkForegroundSession() {
        val tracker = target as r1_2
        tracker.n()
        val prefs: a0_2 = tracker.l()
        // Importance 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only when
        // l().s accepts the current time does v get set and a foreground process start a session
        // at once.
        if (prefs.s(System.currentTimeMillis())) {
            tracker.l().v.a(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == 100) {
                tracker.zzj().w.b("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * v is set when l().s accepts the time, z records the time, and then a session starts if v is
     * set. v may have been set in an earlier call that did not reach startSession's clearing step.
     */
    fun checkSessionTimeout(timeMillis: Long) {
        val tracker = target as r1_2
        tracker.n()
        tracker.u()
        if (tracker.l().s(timeMillis)) {
            tracker.l().v.a(true)
            (tracker.b as l0_2).j().w()
        }
        tracker.l().z.b(timeMillis)
        if (tracker.l().v.b()) {
            startSession(timeMillis)
        }
    }

    /**
     * True once H holds a positive time, which setCurrentScreen writes; l0_2.b is called on prefs
     * before each read, here and in the methods below.
     */
    fun hasSessionStarted(): Boolean {
        val prefs: a0_2 = (target as l0_2).p
        l0_2.b(prefs)
        return prefs.H.a() > 0L
    }

    fun isSessionTimedOut(): Boolean {
        val service = target as l0_2
        if (hasSessionStarted()) {
            val currentTimeMillis = System.currentTimeMillis()
            val prefs: a0_2 = service.p
            l0_2.b(prefs)
            // For example, H at 1000, now at 5000 and a limit of 3000 from o.t give 4000 > 3000,
            // so the session counts as timed out. An elapsed time equal to the limit does not.
            if (currentTimeMillis - prefs.H.a() > service.o.t(null, x_2.W)) {
                return true
            }
        }
        return false
    }

    /**
     * Runs only while service.e() is false, and an empty bundle stores nothing. The bundle becomes
     * a URI whose path is origin, or "auto" when origin is empty, so origin "" with {a="1"} gives
     * "auto?a=1". The URI goes into G and the current time into H.
     */
    fun setCurrentScreen(origin: String, bundle: Bundle) {
        val service = target as l0_2
        val prefs: a0_2 = service.p
        val worker: i0_2 = service.r
        l0_2.d(worker)
        worker.n()
        if (!service.e()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                l0_2.b(prefs)
                prefs.G.e(uri)
                l0_2.b(prefs)
                val lastSetTime: b0_2 = prefs.H
                lastSetTime.b(System.currentTimeMillis())
            }
        }
    }

    /**
     * Does nothing unless service.e() is true. It writes the start time to z, sets the _sid
     * property and A to the session id, and clears v so that checkSessionTimeout does not restart
     * the session. It then logs an _s event carrying _sid, plus an _ssr event carrying F's value
     * when F is not empty.
     */
    fun startSession(timeMillis: Long) {
        val tracker = target as r1_2
        tracker.n()
        val service = tracker.b as l0_2
        if (service.e()) {
            tracker.l().z.b(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.zzj().w.c("Session started, time", elapsedRealtime)
            // The session id is the start time in whole seconds, so 12345678 ms gives 12345.
            val sessionId = timeMillis / 1000L
            tracker.o().u(timeMillis, sessionId, "auto", "_sid")
            tracker.l().A.b(sessionId)
            tracker.l().v.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            tracker.o().C(bundle, "auto", "_s", timeMillis)
            val storedValue = tracker.l().F.d()
            if (!TextUtils.isEmpty(storedValue)) {
                val extraBundle = Bundle()
                extraBundle.putString("_ffr", storedValue)
                tracker.o().C(extraBundle, "auto", "_ssr", timeMillis)
            }
        }
    }
}
