/*
 * Consent states, each keyed by one character, such as '1' for GRANTED.
 */
package app.measure

enum class ConsentState(val code: Char) {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1'),
}
