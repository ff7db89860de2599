/*
 * An AuthViewModel subclass with the usual constructor and no members of its own.
 */
package app.auth.lookup

import android.app.Application
import viewmodel.AuthViewModel

open class PhoneSink(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig)
