// Stands in for Firebase UI's SubmitConfirmationCodeFragment: p0 is the code field; d0() is one tick of the resend countdown.
package com.firebase.ui.auth.ui.phone

import android.widget.EditText
import com.firebase.ui.auth.ui.InvisibleFragmentBase

class SubmitConfirmationCodeFragment : InvisibleFragmentBase() {
    lateinit var p0: EditText

    var millisUntilResend = 15000L

    fun d0() {
        millisUntilResend = maxOf(0L, millisUntilResend - 500L)
    }
}
