/*
 * Declared as a fun interface, so a lambda taking one nullable result can stand for it.
 */
package invitation

fun interface InvitationResultHandler {
    fun invoke(result: Any?)
}
