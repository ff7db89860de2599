/*
 * A marker interface with no members, used as createSession's request type.
 */
package connection

interface RequestContext
