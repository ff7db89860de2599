/*
 * Provider lookups: findProvider returns the first d2.c_2 whose providerId matches, or null, and
 * accountTypeFor maps known provider ids to account-type URLs, passing any unknown id back
 * unchanged.
 */
package app.auth.util

object ProviderUtil {
    @JvmStatic
    fun findProvider(providerId: String, providers: List<d2.c_2>): d2.c_2? = providers.firstOrNull { it.providerId == providerId }

    @JvmStatic
    fun accountTypeFor(providerId: String): String = when (providerId) {
        "google.com" -> "https://accounts.google.com"
        "facebook.com" -> "https://www.facebook.com"
        "twitter.com" -> "https://twitter.com"
        "github.com" -> "https://github.com"
        "phone" -> "https://phone.firebase"
        "password" -> "https://www.firebase.com"
        else -> providerId
    }
}
