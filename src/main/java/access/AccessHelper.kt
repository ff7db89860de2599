/*
 * Turns off Java access checks on a reflected member through one shared instance.
 */
package access

import java.lang.reflect.AccessibleObject

class AccessHelper {
    fun makeAccessible(target: AccessibleObject) {
        target.isAccessible = true
    }

    companion object {
        @JvmField
        val instance = AccessHelper()
    }
}
