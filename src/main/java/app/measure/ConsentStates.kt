/*
 * Maps a code character to its state; any unknown code gives UNINITIALIZED.
 */
package app.measure

object ConsentStates {
    @JvmStatic
    fun forCode(code: Char): ConsentState =
        ConsentState.values().firstOrNull { it.code == code } ?: ConsentState.UNINITIALIZED
}
