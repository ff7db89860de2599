package app.auth.idp

import android.app.Application
import app.auth.data.ResultFactory
import app.auth.model.ErrorDetails
import com.google.firebase.auth.FirebaseAuth
import viewmodel.AuthViewModel

open class ProviderSignInHandler(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig) {
    /** startSignIn(auth, activity, providerId): no identity provider can be reached from this machine. */
    fun i(auth: FirebaseAuth, activity: g2.b_2, providerId: String?) {
        setResult(ResultFactory.failure(ErrorDetails(4)))
    }
}
