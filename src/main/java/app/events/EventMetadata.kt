/*
 * A name and value pair of strings; as a data class, it compares and hashes by both fields.
 */
package app.events

data class EventMetadata(val name: String, val value: String)
