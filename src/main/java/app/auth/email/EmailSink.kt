/*
 * Extends AuthViewModel with the same constructor arguments and no members of its own.
 */
package app.auth.email

import android.app.Application
import viewmodel.AuthViewModel

open class EmailSink(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig)
