package tasks

import android.app.Application
import recreate.RecreateCallbacks

/**
 * Kind 5 hands the relaunch token to the recreate callbacks; kind 6 unregisters them again.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (first as RecreateCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateCallbacks)
        }
    }
}
