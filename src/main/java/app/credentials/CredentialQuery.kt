/*
 * Bundles the options of a credential request: version, password support, account types, picker
 * configs, ID token settings and user mediation.
 */
package app.credentials

class CredentialQuery(
    val version: Int,
    val passwordLoginSupported: Boolean,
    val accountTypes: Array<String>,
    val credentialPickerConfig: Any?,
    val credentialHintPickerConfig: Any?,
    val idTokenRequested: Boolean,
    val serverClientId: String?,
    val idTokenNonce: String?,
    val requireUserMediation: Boolean,
)
