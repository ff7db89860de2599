/*
 * A linked node that also carries a numeric id, chained to a previous segment.
 */
package app.concurrent

abstract class ListSegment(@JvmField val id: Long, prev: ListSegment) : LinkedNode(prev)
