package app.listeners

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.google.android.material.snackbar.Snackbar

class RatioClickListener(
    val activity: ChooseRatioActivity,
    val mode: Int
) : View.OnClickListener {

    // mode 0: back, 1: submit the entered ratio, else: show the custom ratio inputs
    override fun onClick(v: View?) {
        val a = activity
        when (mode) {
            0 -> {
                a.onBackPressed()
            }
            1 -> {
                // Empty fields, zero and numbers too long for an Int go to the warning branch.
                val wInt = (a.binding.widthInput as EditText).text.toString().toIntOrNull() ?: 0
                val hInt = (a.binding.heightInput as EditText).text.toString().toIntOrNull() ?: 0
                if (wInt > 0 && hInt > 0) {
                    // The output width is always the screen width and the height follows the
                    // ratio. For example, 16 by 9 on a 1080 px screen gives 1080 / 1.777… ≈ 607.5,
                    // stored as 607 after truncation.
                    val ratio = wInt.toFloat() / hInt
                    val screenWidth = a.resources.displayMetrics.widthPixels

                    val intent = Intent(a, ImageChooseActivity::class.java)
                    intent.putExtra("IMAGE_WIDTH", screenWidth)
                    intent.putExtra("IMAGE_HEIGHT", (screenWidth / ratio).toInt())
                    intent.putExtra("IS_FROM_RATIO", true)
                    a.startActivity(intent)
                } else {
                    val snackbar = Snackbar.make(
                        a.binding.submitButton as Button,
                        "Please enter both width and height",
                        -1
                    )
                    snackbar.view.setBackgroundTintList(ColorStateList.valueOf(Color.RED))
                    // anchor the message to the height field
                    val heightInput = a.binding.heightInput as EditText
                    // Any earlier anchor is released before it is replaced.
                    snackbar.setAnchorView(heightInput)
                    // show() runs last, after the red tint and the anchor are in place.
                    snackbar.show()
                }
            }
            else -> {
                (a.binding.heightInput as EditText).setVisibility(View.VISIBLE)
                (a.binding.widthInput as EditText).setVisibility(View.VISIBLE)
                (a.binding.submitButton as Button).setVisibility(View.VISIBLE)
            }
        }
    }
}
