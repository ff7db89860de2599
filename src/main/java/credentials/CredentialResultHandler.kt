/*
 * A single-method callback that receives one untyped result.
 */
package credentials

fun interface CredentialResultHandler {
    fun invoke(result: Any?)
}
