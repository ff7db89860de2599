/*
 * The contract for objects that turn a RequestContext into a ResponseSink session.
 */
package connection

interface Dispatchable {
    fun createSession(request: RequestContext): ResponseSink
}
