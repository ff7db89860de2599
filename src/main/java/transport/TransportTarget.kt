/*
 * An immutable target made of a required backend name, optional extra bytes and a priority, built
 * through Builder.
 */
package transport

import app.priority.EventPriority

class TransportTarget(val backendName: String, val extras: ByteArray?, val priority: EventPriority) {

    class Builder {
        private var backendName: String? = null
        var extras: ByteArray? = null
        var priority: EventPriority = EventPriority.DEFAULT

        fun setBackendName(name: String?): Builder {
            // A null name fails here, at the setter, not later in build.
            backendName = name ?: throw NullPointerException("Null backendName")
            return this
        }

        /**
         * Fails if setBackendName was never called; extras stay null and priority DEFAULT unless
         * set.
         */
        fun build(): TransportTarget = TransportTarget(backendName ?: throw IllegalStateException("Missing required properties: backendName"), extras, priority)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
