// Stands in for Firebase UI's InvisibleFragmentBase: a flow fragment with a top progress bar (j0, h0) and its shown-at time k0.
package com.firebase.ui.auth.ui

import android.view.View
import androidx.fragment.app.Fragment

open class InvisibleFragmentBase : Fragment() {
    @JvmField var k0: Long = 0L
    lateinit var j0: View
    lateinit var h0: View
}
