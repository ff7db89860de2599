/*
 * Wraps a UserInfo into a d2.i_2 result, with null as its second argument.
 */
package app.auth.model

import app.auth.data.UserInfo

class AuthResultBuilder(private val user: UserInfo) {
    fun build(): AuthResultInfo = d2.i_2(user, null)
}
