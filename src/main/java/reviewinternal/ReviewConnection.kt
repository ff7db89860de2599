package reviewinternal

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

// The connection to the Play Store's review service; requests run on its own thread.
class ReviewConnection(val context: Context) {
    private val thread = HandlerThread("ReviewService").apply { start() }
    private val handler = Handler(thread.looper)

    fun handler(): Handler = handler
}
