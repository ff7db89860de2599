/*
 * Records eventName as an "app" event stamped with the current time, but only when client is an
 * EventRecorder and the name is not null.
 */
package measurement

import android.os.Bundle

class LogEventTask(val client: Any?, val appId: String?, val eventName: String?, val bundle: Bundle?) : Runnable {
    override fun run() {
        (client as? EventRecorder)?.recordEvent("app", eventName ?: return, bundle, true, true, System.currentTimeMillis())
    }
}
