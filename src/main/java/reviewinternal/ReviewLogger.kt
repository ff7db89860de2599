package reviewinternal

import android.util.Log
import java.util.Locale

// Logs review requests under the "PlayCore" tag, each message prefixed with this logger's tag.
class ReviewLogger(val tag: String) {

    fun log(message: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, *args))
        }
    }

    companion object {
        @JvmStatic
        fun format(tag: String, message: String, vararg args: Any?): String {
            val text = if (args.isEmpty()) message else String.format(Locale.US, message, *args)
            return "$tag : $text"
        }
    }
}
