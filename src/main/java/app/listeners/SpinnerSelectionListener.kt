/*
 * Records a spinner's selection on the activity and chooses which fields to set by spinnerIndex;
 * positions are stored as strings.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.dordevan.tamilpostermaker.UI.MainActivity

class SpinnerSelectionListener(val activity: MainActivity, val spinnerIndex: Int) : AdapterView.OnItemSelectedListener{

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(spinnerIndex){
            // For the category spinner, its text becomes pendingValue and its position becomes
            // ratioCount. The template export later reads these as category_name and category_id,
            // so position 3 becomes "3" and then id 3.
            0 -> {
            activity.pendingValue = activity.binding.categorySpinner.selectedItem.toString()
            activity.ratioCount =  position.toString()
            }
            1 -> {
                // The selected text is read but not kept
                activity.binding.downloadSpinner.selectedItem.toString()
                activity.downloadCount = position.toString()
            }
            else -> {
                // The selected text is read but not kept
                activity.binding.userSpinner.selectedItem.toString()
                activity.userCount = position.toString()
            }
        }
   }

    /**
     * When the selection is cleared, the values stored earlier stay as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
