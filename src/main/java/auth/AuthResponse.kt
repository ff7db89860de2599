/*
 * errorIntent puts the value d2.i_2 makes from e under the extra "extra_idp_response".
 */
package auth

import android.content.Intent

object AuthResponse {
    @JvmStatic
    fun errorIntent(e: Exception): Intent = Intent().putExtra("extra_idp_response", d2.i_2(null, e))
}
