package app.auth.idp

import android.app.Application
import viewmodel.AuthViewModel

open class ProviderSignInHandler(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig)
