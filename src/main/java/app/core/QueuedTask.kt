package app.core

/**
 * An entry waiting in a task's queue; the queue keeps at most 20 of them.
 */
class QueuedTask
