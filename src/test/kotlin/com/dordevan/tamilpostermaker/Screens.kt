package com.dordevan.tamilpostermaker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Opens the app's screens under Robolectric, as the system would, and saves a picture of each. */
object Screens {
    val folder = File("target/screens")

    init {
        // Retrofit hands its callbacks to the main thread only when it finds itself on Android's VM
        // (java.vm.name "Dalvik"); Robolectric runs on the JVM, so it is told once, as its Platform loads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    /**
     * Creates the activity for [intent] and, unless it finished itself in onCreate (as a splash
     * screen does), starts, resumes and shows it, as the system would; then lets its work settle.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        settle()
        return controller.get()
    }

    /** Grants what the app asks its users for: its pictures and storage, and the camera. */
    fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

    /** Runs the main looper until the posted work and the backend's answers have arrived. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the activity the launcher would: the one the manifest names for MAIN/LAUNCHER. */
    fun launch(context: Context): Activity = open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    /** The activity that [from] started last, opened in its turn, or null. */
    fun next(from: Activity): Activity? {
        return open(shadowOf(from).nextStartedActivity ?: return null)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** A picture in the phone's storage, as the system picker hands it over. */
    fun picture(name: String, width: Int, height: Int, color: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The first view in [view]'s tree that answers clicks, or null. */
    fun clickable(view: View): View? {
        if (view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Answers the picker that [host] started last with [picked]. */
    fun pick(host: Activity, picked: Uri) {
        val picker = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle(500)
    }

    /** Runs the crop screen that [host] started last, taking the frame as it is offered. */
    fun crop(host: Activity) {
        val started = shadowOf(host).nextStartedActivityForResult
        val cropper = open(UCropActivity::class.java, started.intent)
        cropper.cropAndSaveImage()
        shadowOf(host).receiveResult(started.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        settle(1000)
    }

    /** The first list on [activity]'s screen that shows rows of an [adapter] (a class), or null. */
    fun shownList(activity: Activity, adapter: Class<*>): RecyclerView? = shownList(activity.window.decorView, adapter)

    private fun shownList(view: View, adapter: Class<*>): RecyclerView? {
        if (view is RecyclerView && view.isShown && view.childCount > 0 && adapter.isInstance(view.adapter)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownList(view.getChildAt(i), adapter)?.let { return it }
        return null
    }

    /** Draws the activity's window at phone size into target/screens/<name>.png. */
    fun save(activity: Activity, name: String = activity.javaClass.simpleName): File {
        val root = activity.window.decorView
        val w = 720; val h = 1280
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        folder.mkdirs()
        val file = File(folder, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
