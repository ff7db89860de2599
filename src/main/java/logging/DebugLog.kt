/*
 * trace does nothing, and warning hands its message to Lottie's Logger.warning.
 */
package logging

import com.airbnb.lottie.utils.Logger

object DebugLog {
    @JvmStatic
    fun trace() {
    }

    @JvmStatic
    fun warning(message: String) {
        Logger.warning(message)
    }
}
