/*
 * Holds a context, an optional app id and a Logger created with "FA"; checkInitialized throws
 * IllegalStateException when given null.
 */
package measurement

import android.content.Context

class AppState(val context: Context, val appId: String?) {
    val logger: Logger = Logger("FA")

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
