/*
 * Creates a ResponseSink for a given RequestContext.
 */
package loader

interface Dispatchable {
    fun createAdapter(context: RequestContext): ResponseSink
}
