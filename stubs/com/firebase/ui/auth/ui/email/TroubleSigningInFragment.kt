// Stands in for Firebase UI's TroubleSigningInFragment.
package com.firebase.ui.auth.ui.email

import android.os.Bundle
import com.firebase.ui.auth.ui.InvisibleFragmentBase

class TroubleSigningInFragment : InvisibleFragmentBase() {
    /** setArguments */
    fun a0(args: Bundle) {
        arguments = args
    }
}
