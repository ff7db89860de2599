package app.ads

import android.util.Log

// The ad services shared across the process; errorReporter records failures.
class AdsServices {
    val errorReporter = ErrorReporter()

    class ErrorReporter {
        fun zzu(error: Throwable, where: String) {
            Log.w("Ads", where, error)
        }
    }

    companion object {
        @JvmField
        val instance = AdsServices()
    }
}
