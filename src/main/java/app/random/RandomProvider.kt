package app.random

import app.storage.LocalStorage
import java.util.Random

/**
 * [RandomSource] whose [Random] instance is taken from [implStorage].
 */
class RandomProvider : RandomSource() {
    @JvmField
    val implStorage = LocalStorage(2)

    override val random: Random
        get() {
            // Fails with ClassCastException unless the stored value is a Random.
            return implStorage.get() as Random
        }
}
