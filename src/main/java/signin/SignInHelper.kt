/*
 * Passes a sign-in result and its callback straight to GoogleSignInHelper.handleSignInResult.
 */
package signin

import app.auth.GoogleSignInHelper

object SignInHelper {
    fun handleResult(result: e2.b_2, callback: (Boolean, String?, d2.i_2?) -> Unit) = GoogleSignInHelper.handleSignInResult(result, callback)
}
