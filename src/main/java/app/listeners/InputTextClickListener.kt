/*
 * Click handler for InputTextActivity. Mode 0 acts as back; any other mode returns the typed text
 * to the caller and closes the screen.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dordevan.tamilpostermaker.UI.InputTextActivity

class InputTextClickListener(val activity: InputTextActivity, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                val intent = Intent().apply {
                    putExtra("inputText", (activity.binding.inputEditText as EditText).text.toString())
                }
                // The result code lets the caller tell the cases apart: 1007 when isEdit is true,
                // 1006 otherwise, each with the text under "inputText".
                when (activity.isEdit) {
                    true -> activity.setResult(1007, intent)
                    false -> activity.setResult(1006, intent)
                }
                activity.finish()
            }
        }
    }
}
