package editor

import android.widget.ArrayAdapter
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.category.Category
import com.dordevan.tamilpostermaker.model.category.CategoryList

/**
 * kind 0 fills the category spinner and kind 1 the app type spinner from a loaded list (of a
 * Category reply, its thumbnail categories); kind 2
 * takes the path of a saved thumbnail and opens the share screen with it.
 */
class DataCallback(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val items = (if (value is Category) value.thumbnail else value as? List<*>) ?: return
                val names = items.map { if (it is CategoryList) it.categoryName else it.toString() }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, names)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                if (kind == 0) {
                    activity.binding.layerOrderSpinner.adapter = adapter
                } else {
                    activity.binding.verticalAlignSpinner.adapter = adapter
                }
            }
            else -> activity.openShareScreen(value.toString())
        }
    }
}
