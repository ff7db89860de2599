/*
 * A marker interface with no members, taken by Dispatchable.createAdapter.
 */
package loader

interface RequestContext
