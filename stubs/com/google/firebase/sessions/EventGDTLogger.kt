// Stands in for Firebase Sessions' EventGDTLogger: encodes an event; nothing is sent.
package com.google.firebase.sessions

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray = event.sessionId.toByteArray(Charsets.UTF_8)
    }
}
