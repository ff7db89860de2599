// Stands in for Firebase Installations: the installation id is made on this machine.
package com.google.firebase.installations

import java.util.UUID

class FirebaseInstallations {
    var id: String? = null

    companion object {
        /** Creates the installation id if there is none yet. */
        @JvmStatic
        fun d(installations: FirebaseInstallations) {
            if (installations.id == null) installations.id = UUID.randomUUID().toString()
        }
    }
}
