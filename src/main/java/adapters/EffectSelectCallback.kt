package adapters

import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

/**
 * Told which invitation template the user picked from the list.
 */
interface EffectSelectCallback {
    fun selectTemplate(effects: Effects)
}
