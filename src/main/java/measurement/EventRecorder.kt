/*
 * Appends each recorded event, with its origin, name, params and timestamp, to an in-memory list
 * while holding that list's lock.
 */
package measurement

import android.os.Bundle

class EventRecorder {
    class Event(val origin: String, val name: String, val params: Bundle?, val timestamp: Long)

    val events = ArrayList<Event>()

    fun recordEvent(origin: String, name: String, params: Bundle?, sendToApp: Boolean, checkHook: Boolean, timestamp: Long) {
        synchronized(events) { events.add(Event(origin, name, params, timestamp)) }
    }
}
