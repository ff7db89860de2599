package editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.dordevan.tamilpostermaker.NewSticker.dialog.PickedImageActionFragment
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import sticker.ImageSticker

/**
 * What the editor does with a picked image once PickedImageActionFragment reports the choice:
 * ACTION_ADD puts the image on the canvas as a sticker, ACTION_CROP sends it to the cropper first
 * (the cropped file comes back to MainActivity.onActivityResult and is offered again).
 */
class StickerPickedCallback(val kind: Int, val activity: MainActivity, val path: String) : (Int) -> Unit {
    override fun invoke(action: Int) {
        when (action) {
            PickedImageActionFragment.ACTION_CROP -> {
                val destination = Uri.fromFile(File(activity.cacheDir, "Sticker" + System.currentTimeMillis() + ".png"))
                val options = UCrop.Options()
                options.setFreeStyleCropEnabled(true)
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE)
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                UCrop.of(Uri.parse(path), destination).withOptions(options).start(activity)
            }
            else -> {
                val bitmap = activity.utility.loadBitmapFromUri(Uri.parse(path))
                activity.binding.stickerView.a(ImageSticker(BitmapDrawable(activity.resources, bitmap)))
                activity.refreshStickerList()
            }
        }
    }
}
