/*
 * Reads GoogleSignInHelper.authLazy on each access of auth instead of caching it.
 */
package helpers

import app.auth.GoogleSignInHelper

object FirebaseProvider {
    val auth get() = GoogleSignInHelper.authLazy
}
