/*
 * Both maps are keyed by the same three negative codes, -1, -2 and -100; for any other code, get
 * on either map returns null.
 */
package reviewcodes

// Messages and documentation anchors of the in-app review error codes.
object ReviewErrorCodes {
    @JvmField
    val messages: Map<Int, String> = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -2 to "Call first requestReviewFlow to get the ReviewInfo.",
        -100 to "Retry with an exponential backoff. Consider filing a bug if fails consistently."
    )

    /**
     * These anchor names pair with the messages above by code.
     */
    @JvmField
    val links: Map<Int, String> = mapOf(
        -1 to "PLAY_STORE_NOT_FOUND",
        -2 to "INVALID_REQUEST",
        -100 to "INTERNAL_ERROR"
    )
}
