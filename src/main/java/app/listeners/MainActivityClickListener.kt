/*
 * Gives one click listener whose action is fixed by idx when it is created, so each button gets
 * its own instance. Every branch works through MainActivity: its binding's stickerView, tool
 * layouts, flags and helper methods. Sticker branches act only when the current sticker has the
 * matching type and do nothing otherwise. Any idx outside 0 to 24 opens the sticker picker screen.
 */
package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.text.Layout
import android.view.View
import com.dordevan.tamilpostermaker.NewSticker.dialog.PickFromFragment
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.InputTextActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.StickerAdapterActivity
import sticker.ImageSticker
import sticker.TextSticker
import app.dispatch.MultiDispatcher
import app.auth.loadBitmap
import app.auth.onToolClicked

class MainActivityClickListener(private val act:MainActivity,private val idx:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(idx){
            0->{
                // Indices 0 and 11 open the same picker dialog and differ only in the adsLoaded
                // value set beforehand, false here.
                act.adsLoaded=false
                val dialog = PickFromFragment(act.getString(R.string.txt_pick_from), MultiDispatcher(act, 2))

                dialog.show(act.supportFragmentManager, "")
            }
            1->{
                // A visible layer list is closed; INVISIBLE and GONE both count as hidden, so the
                // click opens it.
                if (act.binding.layersRecycler.visibility == View.VISIBLE) {
                    act.setBackgroundToggle(false)
                } else {
                    act.setBackgroundToggle(true)
                }
            }
            2->{
                // A user for whom isUserType() is true saves the thumbnail directly; anyone else
                // first gets the watermark dialog.
                if (act.sharedPref.isUserType()){
                    act.saveThumbnail()
                } else{
                    act.showWatermarkDialog(false)}
            }
            3->{
                // Indices 3 and 4 run the same utility action.
                act.utility.onToolClicked()
            }
            4->{
                act.utility.onToolClicked()
            }
            5->{
                // The flag, the watermark layout visibility and the check icon are switched
                // together, so they always agree after a click.
                if (act.watermarkVisible) {
                    act.watermarkVisible = false
                    act.binding.toolsLayout.watermarkLayout.visibility = View.GONE
                    act.binding.toolsLayout.watermarkCheck.setImageDrawable(
                        act.resources.getDrawable(R.drawable.ic_login_uncheck, null)
                    )
                } else {
                    act.watermarkVisible = true
                    act.binding.toolsLayout.watermarkLayout.visibility = View.VISIBLE
                    act.binding.toolsLayout.watermarkCheck.setImageDrawable(
                        act.resources.getDrawable(R.drawable.ic_login_check, null)
                    )
                }
            }
            6->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker is TextSticker) {
                    // Indices 6, 7 and 8 differ only in the alignment stored in z; m() is called
                    // before the view redraws.
                    sticker.z = Layout.Alignment.ALIGN_NORMAL
                    sticker.m()
                    act.binding.stickerView.invalidate()
                }
            }
            7->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker is TextSticker) {
                    sticker.z = Layout.Alignment.ALIGN_CENTER
                    sticker.m()
                    act.binding.stickerView.invalidate()
                }
            }
            8->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker is TextSticker) {
                    sticker.z = Layout.Alignment.ALIGN_OPPOSITE
                    sticker.m()
                    act.binding.stickerView.invalidate()
                }
            }
            9->{
                act.setMainToolsGone(false)
                act.binding.stickerView.invalidate()
            }
            10->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker is ImageSticker) {
                    val imageSticker = sticker
                    // Setting v to -1 together with clearing the drawable's color filter removes
                    // the tint. Duplication (index 12) treats -1 as meaning there is no tint to
                    // copy.
                    imageSticker.v = -1
                    imageSticker.s.clearColorFilter()
                    act.binding.stickerView.invalidate()
                }
            }
            11->{
                // Same dialog as index 0, but with adsLoaded set to true first.
                act.adsLoaded=true
                val dialog = PickFromFragment(act.getString(R.string.txt_pick_from), MultiDispatcher(act, 2))

                dialog.show(act.supportFragmentManager, "")
            }
            12->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker is ImageSticker) {
                    // Duplicate the ImageSticker
                    val stickerCanvas = act.binding.stickerView
                    val sticker2 = sticker
                    // A new mutated drawable from the constant state keeps the copy's alpha and
                    // filter changes off the original sticker's drawable.
                    val newDrawable = sticker2.s.constantState?.newDrawable()?.mutate()
                    val newSticker = ImageSticker(newDrawable!!)

                    // Copy the properties from the selected sticker
                    val opacity = sticker.u
                    newSticker.s.alpha = opacity
                    newSticker.u = opacity

                    // The tint is copied only when it is not -1, so an untinted sticker stays
                    // untinted.
                    val colorFilter = sticker.v
                    if (colorFilter != -1) {
                        newSticker.v = colorFilter
                        newSticker.s.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
                    }

                    // Copy the matrix values for position, rotation, and size
                    newSticker.l(sticker.o)

                    // Add the new sticker
                    stickerCanvas.a(newSticker)
                    act.utility.showToast("Sticker duplicated!")
                }
            }
            13->{
                act.onBackPressed()
            }
            14->{
                act.openTextEditor()
            }
            15->{
                val sticker = act.binding.stickerView.currentSticker
                if (sticker != null && sticker is TextSticker) {
                    var bitmap: Bitmap? = null
                    // The texture bitmap is loaded from C only when C is set; otherwise bitmap
                    // stays null and t() is skipped further down.
                    if (sticker.C != null) {
                        bitmap = act.utility.loadBitmap(sticker.C!!)
                    }
                    // The copy is built field by field from the selected TextSticker: text,
                    // colours, typeface, shadow, opacity, stroke, alignment and texture.
                    val newSticker = TextSticker(act.binding.stickerView.context, 1.0F, 0)
                    newSticker.A = sticker.A
                    newSticker.r(sticker.D)
                    newSticker.u(sticker.K,sticker.B)
                    val color = sticker.E
                    newSticker.v.color = color
                    newSticker.E = color
                    newSticker.o(sticker.F)
                    // Matrix(sticker.o) makes a separate copy, so moving the duplicate later
                    // leaves the original where it is.
                    val matrix = Matrix(sticker.o)
                    newSticker.o.set(matrix)
                    val opacity = sticker.I
                    newSticker.u.alpha = opacity
                    newSticker.v.alpha = opacity
                    newSticker.I = opacity
                    // The copy always starts with L and M false, whatever the source had.
                    newSticker.L = false
                    newSticker.M = false
                    // Stroke (H) and shadow radius (G) are applied only when positive, so 0 leaves
                    // the new sticker's defaults.
                    if (sticker.H > 0) {
                        newSticker.q(sticker.H)
                    }
                    if (sticker.G > 0) {
                        newSticker.p(sticker.G)
                    }
                    newSticker.z = sticker.z
                    if (bitmap != null) {
                        newSticker.t(bitmap, sticker.C)
                    }
                    // m() runs after every property is set and before the sticker is added to the
                    // view.
                    newSticker.m()
                    act.binding.stickerView.a(newSticker)
                    act.utility.showToast("Sticker duplicated!")
                }
            }
            16->{
                // Indices 16 to 19 pass a 10-unit offset to m(): 16 and 17 differ in the sign of
                // the second argument, 18 and 19 in the sign of the first.
                act.binding.stickerView.m(0F, -10F)
            }
            17->{
                act.binding.stickerView.m(0F, 10F)
            }
            18->{
                act.binding.stickerView.m(10F, 0F)
            }
            19->{
                act.binding.stickerView.m(-10F, 0F)
            }
            20->{
                // The template is saved only when none of the three counts is the string "0".
                // Otherwise a toast asks for a selection.
                if (act.ratioCount != "0" && act.userCount != "0" && act.downloadCount != "0") {
                    // The current sticker is cleared before saving.
                    act.binding.stickerView.setCurrentSticker(null)
                    act.saveTemplate(true)
                } else {
                    act.utility.showToast("Please select category and app type")
                }

            }
            21->{
                // The toggle's checked state and the text tab selection are set together, false
                // here and true for index 22.
                act.binding.toolsLayout.textToggle.setChecked(false)
                act.setTextTabSelected(false)
            }
            22->{
                act.binding.toolsLayout.textToggle.setChecked(true)
                act.setTextTabSelected(true)
            }
            23->{
                // The request code comes back to MainActivity's onActivityResult, so 1008, 1006
                // and 1009 must match the codes handled there.
                act.startActivityForResult(
                    Intent(
                        act,
                        ImageChooseActivity::class.java
                    ), 1008
                )
            }
            24->{
                act.startActivityForResult(
                    Intent(
                        act,
                        InputTextActivity::class.java
                    ), 1006
                )
            }
            else->{
                // This catches every idx not listed above.
                act.startActivityForResult(
                    Intent(
                        act,
                        StickerAdapterActivity::class.java
                    ), 1009
                )
            }

        }
    }
}
