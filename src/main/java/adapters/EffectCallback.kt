package adapters

import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

/**
 * What a list of Effects templates reports: a row was tapped, or the delete icon of the row at
 * index was tapped for the template with that id.
 */
interface EffectCallback {
    fun onEffectSelected(effect: Effects)

    fun deleteTemplate(index: Int, templateId: String?)
}
