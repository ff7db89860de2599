// Stands in for Firebase UI's CheckPhoneNumberFragment: o0 is the phone number field's layout.
package com.firebase.ui.auth.ui.phone

import com.firebase.ui.auth.ui.InvisibleFragmentBase
import com.google.android.material.textfield.TextInputLayout

class CheckPhoneNumberFragment : InvisibleFragmentBase() {
    lateinit var o0: TextInputLayout
}
