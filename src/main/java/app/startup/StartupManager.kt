/*
 * A process-wide single instance that remembers one activity and listener; initialize overwrites
 * both, and until it runs both read as null.
 */
package app.startup

import android.app.Activity

class StartupManager private constructor() {
    var activity: Activity? = null
        private set
    var listener: Any? = null
        private set

    fun initialize(activity: Activity, listener: Any?) {
        this.activity = activity
        this.listener = listener
    }

    companion object {
        private val instance = StartupManager()

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
