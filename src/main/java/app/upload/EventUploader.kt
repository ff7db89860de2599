/*
 * metricsCounter returns the same eventStore the uploader was built with.
 */
package app.upload

import persistence.EventStore

class EventUploader(val eventStore: EventStore) {
    val metricsCounter: EventStore
        get() = eventStore
}
