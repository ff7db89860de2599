/*
 * Holds an EventStore given at construction and declares nothing else.
 */
package scheduling

import persistence.EventStore

class MetricsUploader(val eventStore: EventStore)
