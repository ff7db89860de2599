// Stands in for Firebase Performance's SessionManager; nothing is measured or sent here.
package com.google.firebase.perf.session

import android.content.Context

class SessionManager {
    companion object {
        /** Sets up gauge collection for the session: nothing to set up here. */
        @JvmStatic
        fun a(manager: SessionManager, context: Context, session: PerfSession) {}
    }
}
