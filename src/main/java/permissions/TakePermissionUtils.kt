package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Read access to the user's images: READ_MEDIA_IMAGES from Android 13 on, READ_EXTERNAL_STORAGE
 * before. The request goes through the screen's permission launcher, so its answer reaches the
 * callback registered with it.
 */
class TakePermissionUtils(
    val requestCode: Int,
    val activity: Activity,
    val launcher: ActivityResultLauncher<Any?>
) {
    val permission: String
        get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    fun isGranted(): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        launcher.launch(permission)
    }
}
