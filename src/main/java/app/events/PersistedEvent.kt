/*
 * A stored event: its id, transport context and a Record holding the transport name, timestamp,
 * payload and string metadata. Builder copies a Record's metadata, applies edits and builds a new
 * Record.
 */
package app.events

import app.transport.EventContext

class PersistedEvent(val id: Long, val context: EventContext, val event: Record) {

    class Record(val transportName: String, val timestamp: Long, val payload: ByteArray, val metadata: Map<String, String>) {
        fun toBuilder(): Builder = Builder(this)
    }

    class Builder(private val record: Record) {
        /**
         * Because this is a copy, addMetadata leaves the source Record's map untouched; adding a
         * name that already exists overwrites its value.
         */
        private val metadata = LinkedHashMap(record.metadata)

        fun addMetadata(name: String, value: String): Builder {
            metadata[name] = value
            return this
        }

        fun build(): Record = Record(record.transportName, record.timestamp, record.payload, metadata)
    }
}
