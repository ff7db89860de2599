// Stands in for Firebase UI's EmailActivity: the email sign-in screen that swaps its fragments.
package com.firebase.ui.auth.ui.email

import androidx.fragment.app.Fragment

class EmailActivity : g2.b_2() {
    /** switchFragment(fragment, tag, withTransition, addToBackStack) */
    fun z(fragment: Fragment, tag: String, withTransition: Boolean, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
