/*
 * Turns a finished provider sign-in into a success result: the provider id and the user's email,
 * display name and photo URL go into UserInfo, which is wrapped in d2.i_2 and passed to setResult.
 */
package app.auth.kickoff

import android.app.Application
import app.auth.data.ResultFactory
import app.auth.data.UserInfo
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthCredential
import viewmodel.AuthViewModel

open class OAuthHandler(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig) {
    fun handleProviderResult(providerId: String, user: FirebaseUser?, credential: OAuthCredential?, isNewUser: Boolean) {
        val info = UserInfo(providerId, user?.email, null, user?.displayName, user?.photoUrl)
        setResult(ResultFactory.success(d2.i_2(info, null)))
    }
}
