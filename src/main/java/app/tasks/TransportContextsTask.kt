/*
 * Holds the GuardedStore it is given and does nothing else.
 */
package app.tasks

import persistence.GuardedStore

class TransportContextsTask(val guard: GuardedStore)
