package app.auth.kickoff

import android.app.Application
import app.auth.data.ResultFactory
import viewmodel.AuthViewModel

open class KickoffViewModel(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig) {
    /** Nothing was picked up from a saved account: the provider choice goes on. */
    fun complete() {
        setResult(ResultFactory.failure(app.auth.model.ErrorDetails(0)))
    }
}
