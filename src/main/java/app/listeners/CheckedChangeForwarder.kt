/*
 * Passes a compound button's checked state on to the holder: for kind 0 it casts the holder to
 * MainActivity and calls setTextTabSelected with isChecked, and any other kind does nothing.
 */
package app.listeners

import android.view.KeyEvent
import android.widget.CompoundButton

import com.google.android.material.chip.Chip
import com.dordevan.tamilpostermaker.UI.MainActivity

class CheckedChangeForwarder(
    val listenerHolder: KeyEvent.Callback,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind){
            0 ->{
                val activity : MainActivity = (listenerHolder as MainActivity)

                activity.setTextTabSelected((isChecked) )
                return
            }
            else ->{

            }
        }

    }
}
