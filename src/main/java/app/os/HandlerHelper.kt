/*
 * Wraps Handler.createAsync: a handler whose messages are marked asynchronous.
 */
package app.os

import android.os.Handler
import android.os.Looper

object HandlerHelper {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
