/*
 * A marker interface with no members, returned by Dispatchable.createAdapter.
 */
package loader

interface ResponseSink
