/*
 * Names an event's backend, optional extras and priority. withPriority returns a new context that
 * shares the same backend name and extras.
 */
package app.transport

import app.priority.EventPriority

class EventContext(val backendName: String, val extras: ByteArray?, val priority: EventPriority) {
    fun withPriority(priority: EventPriority): EventContext = EventContext(backendName, extras, priority)
}
