// Stands in for Firebase UI's EmailLinkCatcherActivity: no email link is handled here, it finishes as cancelled.
package com.firebase.ui.auth.ui.email

import android.os.Bundle

class EmailLinkCatcherActivity : g2.b_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
