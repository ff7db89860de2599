/*
 * Routes a delete click to a callback by kind: kind 0 treats callback and item as EffectCallback
 * and Effects, any other kind as TemplateCallback and Data, and mismatches throw
 * ClassCastException.
 */
package adapters

import android.view.View
import com.dordevan.tamilpostermaker.model.NewTemplate.Data
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import templates.TemplateCallback

class ItemClickListener(
    val callback: Any,
    val item: Any,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                (callback as EffectCallback).deleteTemplate(position, (item as Effects).effect_name)
            }
            else -> {
                (callback as TemplateCallback).deleteTemplate(position, (item as Data).templateName)
            }
        }
    }
}
