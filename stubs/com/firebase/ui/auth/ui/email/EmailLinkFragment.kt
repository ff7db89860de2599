// Stands in for Firebase UI's EmailLinkFragment: the "check your email" screen.
package com.firebase.ui.auth.ui.email

import android.view.View
import com.firebase.ui.auth.ui.InvisibleFragmentBase

class EmailLinkFragment : InvisibleFragmentBase() {
    /** The "trouble signing in" link. */
    lateinit var n0: View

    /** The hosting screen. */
    @JvmField var m0: Any? = null
}
