/*
 * Rebuilds a saved template on the activity's sticker view. Each entry in template.layer becomes a
 * TextSticker or a DrawableSticker. A sticker's placement is the layer's stored 3x3 matrix
 * followed by a post-scale and post-translate by scale. Opacity, colours, font, stroke, shadow,
 * texture and lock state are then applied before the sticker is added. Layers are added in list
 * order. After the loop, the template selection is logged once.
 */
package app.listeners

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.Template
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker
import java.io.File
import app.auth.getStoragePath
import app.auth.loadBitmap

class TemplateLayersLoader(
    val template: Template, val activity: MainActivity,
    val scale: Float, val fallbackScale: Float, val folder: String
) : Runnable {
    override fun run() {
        // template.layer must be non-null when run() is called.
        for (layer in template.layer!!) {
            val matrix = Matrix()
            if (layer.isText == true) {
                // Matrix.setValues reads nine values from layer.matrix.
                matrix.setValues(layer.matrix)
                val sticker: TextSticker
                // A layer that stores both textWidth and textHeight is built with scale; every
                // other text layer is built with fallbackScale, whatever its isOldTemplate value.
                if (layer.textWidth != null && layer.textHeight != null) {
                            sticker = TextSticker(
                                activity,
                                scale,
                                0
                            )
                        } else if (layer.isOldTemplate == true) {
                            sticker = TextSticker(
                                activity,
                                fallbackScale,
                                0
                            )
                        } else {
                            sticker = TextSticker(
                                activity,
                                fallbackScale,
                                0
                            )
                        }
                        sticker.A = layer.text
                        // White is the default colour; a non-null textColor replaces it further
                        // down.
                        sticker.r(Color.WHITE)
                        if (layer.txtBackground != null) {
                            sticker.n(ColorDrawable(layer.txtBackground!!))
                        }
                        if (layer.textAlign != null) {
                            sticker.z = layer.textAlign!!
                        }
                        // The alpha goes into u, v and I, the same three fields the duplicate
                        // action in MainActivityClickListener copies.
                        if (layer.alpha != null) {
                            sticker.u.alpha = layer.alpha!!.toInt()
                            sticker.v.alpha = layer.alpha!!.toInt()
                            sticker.I = layer.alpha!!.toInt()
                        }
                        // DEFAULT is kept when there is no font path or both font lookups fail.
                        var typeface = Typeface.DEFAULT

                        // Load custom font if provided
                        if (layer.textFontPath != null) {
                            val fileName = if (layer.textFontPath != null) {
                                // Only the name after the last slash is used, so "fonts/a.ttf"
                                // becomes "a.ttf". A path with no slash gives -1 + 1 = 0, which
                                // keeps the whole string.
                                val slashIndex = layer.textFontPath!!.lastIndexOf('/')
                                layer.textFontPath!!
                                    .substring(slashIndex + 1)
                            } else {
                                null
                            }
                            // A font file saved under the storage path's folder takes precedence
                            // over one bundled in assets.
                            val fontDir = File(
                                "${activity.utility.getStoragePath()}/$folder"
                            )
                            val fontFile =
                                File(fontDir, fileName.toString())
                            if (fontFile.exists()) {
                                typeface = Typeface.createFromFile(fontFile)
                            } else {
                                // Load from assets if not exists locally
                                try {
                                    // The asset lookup uses the full textFontPath, not only the
                                    // file name. Any failure falls back to DEFAULT and is logged.
                                    typeface = Typeface.createFromAsset(
                                        activity.assets,
                                        layer.textFontPath
                                    )
                                } catch (e: Exception) {
                                    typeface = Typeface.DEFAULT
                                    Log.e(
                                        "FontLoadingError",
                                        "Error loading font: " + (e.message)
                                    )
                                }
                            }
                        }
                        if (layer.textWidth != null && layer.textHeight != null) {
                            // The order depends on isDefaultTypeface. With false, M is cleared and
                            // the typeface applied before the box is sized. With true, M is set
                            // and the typeface applied after sizing. With null, u() is not called
                            // in this branch.
                            if (layer.isDefaultTypeface == false) {
                                sticker.M = false
                                sticker.u(
                                    typeface, layer.textFontPath
                                )
                            }
                            // The indexed assignment calls t.set(0, 0, textWidth, textHeight),
                            // giving t the same box as s.
                            sticker.t[0, 0, layer.textWidth!!] = layer.textHeight!!
                            sticker.s.set(
                                0,
                                0,
                                layer.textWidth!!,
                                layer.textHeight!!
                            )
                            // textSize must be non-null whenever textWidth and textHeight are
                            // present.
                            sticker.s(layer.textSize!!)
                            // postScale also scales the stored translation. A translate of (100,
                            // 40) with scale 2 becomes (200, 80), and postTranslate then adds (2,
                            // 2), giving (202, 82).
                            matrix.postScale(scale, scale)
                            matrix.postTranslate(scale, scale)
                            if (layer.isDefaultTypeface == true) {
                                sticker.M = true
                                sticker.u(
                                    typeface, layer.textFontPath
                                )
                            }
                        } else {
                            // Without a stored box, both isOldTemplate cases call m(), scale the
                            // matrix and apply the typeface in the same order.
                            if (layer.isOldTemplate == true) {
                                sticker.m()
                                matrix.postScale(scale, scale)
                                matrix.postTranslate(scale, scale)
                                sticker.u(
                                    typeface, layer.textFontPath
                                )
                            } else {
                                sticker.m()
                                matrix.postScale(scale, scale)
                                matrix.postTranslate(scale, scale)
                                sticker.u(
                                    typeface, layer.textFontPath
                                )
                            }
                        }
                        if (layer.textColor != null) {
                            sticker.r(layer.textColor!!)
                        }
                        if (layer.texturePath != null) {
                            // The texture bitmap is loaded from texturePath, and the path is
                            // stored alongside it.
                            sticker.t(
                                activity.utility.loadBitmap(
                                layer.texturePath!!
                            ), layer.texturePath
                            )
                        }
                        if (layer.strokeColor != null) {
                            sticker.v.color = layer.strokeColor!!.toInt()
                            sticker.E = layer.strokeColor!!.toInt()
                        }
                        // A stroke size of 0 is skipped, leaving the sticker's default stroke.
                        if (layer.strokeSize != null && layer.strokeSize!!
                                .toInt() != 0
                        ) {
                            sticker.q(layer.strokeSize!!.toInt())
                        }
                        if (layer.shadowColor != null) {
                            sticker.o(layer.shadowColor!!.toInt())
                        }
                        if (layer.shadowRadius != null) {
                            sticker.p(layer.shadowRadius!!.toFloat())
                        }
                        // The matrix is applied only after every property is set.
                        sticker.l(matrix)
                        // The sticker is locked only when isLocked is exactly true; null counts as
                        // unlocked.
                        sticker.r = layer.isLocked == true
                        activity.binding.stickerView.a(sticker)


            } else {
                // Image layers get the same matrix treatment as text layers.
                matrix.setValues(layer.matrix)
                matrix.postScale(scale, scale)
                matrix.postTranslate(scale, scale)

                val maskSticker: Drawable =
                    activity.loadTemplateThumbnail(layer.name, folder)
                val stickers = DrawableSticker(maskSticker)
                stickers.l(matrix)
                if (layer.alpha != null) {
                    // The drawable's alpha and the u field are set together so both hold the
                    // layer's opacity.
                    stickers.s.alpha = layer.alpha!!.toInt()
                    stickers.u = layer.alpha!!.toInt()
                }
                // A sticker colour of -1 means no tint
                if (layer.stickerColor != null && layer.stickerColor!!.toInt() != -1) {
                    stickers.v = layer.stickerColor!!.toInt()
                    stickers.s.setColorFilter(
                        stickers.v!!,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                // As with text layers, a null isLocked leaves the sticker unlocked.
                stickers.r = layer.isLocked == true
                activity.binding.stickerView.a(stickers)
            }
        }
        // This runs once after all layers are added, even when the layer list is empty.
        activity.logTemplateSelected(false, false)
    }
}
