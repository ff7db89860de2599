// Stands in for Firebase UI's KickoffActivity (the sign-in flow): no sign-in happens here, it finishes as cancelled.
package com.firebase.ui.auth

import android.os.Bundle
import app.auth.kickoff.KickoffViewModel

class KickoffActivity : g2.b_2() {

    val f: KickoffViewModel by lazy {
        @Suppress("DEPRECATION")
        KickoffViewModel(application, intent.getParcelableExtra<e2.c_2>("extra_flow_params")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
