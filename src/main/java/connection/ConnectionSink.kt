/*
 * A ResponseSink that pairs a ConnectionHolder with an integer kind, both exposed as fields.
 */
package connection

class ConnectionSink(@JvmField val holder: ConnectionHolder, @JvmField val kind: Int) : ResponseSink
