package app.auth

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import permissions.TakePermissionUtils

/**
 * The editor screens' helpers on TemplateManager: textures come from the assets, fonts of a saved
 * template sit in its folder under the templates path.
 */
fun TemplateManager.loadBitmap(path: String): Bitmap? = loadAssetBitmap(path)

fun TemplateManager.getStoragePath(): String = getTemplatesPath().trimEnd('/')

/** The watermark icons lead to the subscription screen, where the watermark is bought off. */
fun TemplateManager.onToolClicked() {
    openSubscription()
}

/** A layer saved with no template folder fails as the non-null original did. */
fun TemplateManager.Companion.saveWebp(filename: String, path: String?, bitmap: Bitmap) {
    saveWebp(filename, path!!, bitmap)
}

/** Draws behind the system bars and pads the root by their insets, so no control sits under them. */
fun TemplateManager.Companion.initializeEdgeToEdge(root: View) {
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}

fun TakePermissionUtils.hasPermissions(): Boolean = isGranted()

fun TakePermissionUtils.requestPermissions() {
    requestPermission()
}

/** The canvas size as stored: indices 0 and 1 the reduced ratio, 2 and 3 the pixel width and height. */
val TemplateManager.Companion.imageSize: List<Int>
    get() = ratioList

/** A message the user closes with OK. */
fun TemplateManager.alert(message: String) {
    showMessage(message)
}

/** Downloads a picked web image into the app's Images folder; the finished file reaches utilityCallback. */
fun TemplateManager.saveBitmap(url: String) {
    TemplateManager.startDownload(this, url, TemplateManager.randomId(), FileType.IMAGE)
}

fun TemplateManager.getAspectRatio(width: Int, height: Int): List<Int> = TemplateManager.getAspectRatio(width, height)

fun TemplateManager.randomId(): String = TemplateManager.randomId()
