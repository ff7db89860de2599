/*
 * Runs a suspending block with the receiver inside a new coroutine scope.
 */
package coroutine

import kotlinx.coroutines.coroutineScope

suspend fun <R, T> R.runBlock(block: suspend R.() -> T): T = coroutineScope { this@runBlock.block() }
