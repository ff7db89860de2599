// Stands in for Firebase Crashlytics' UserMetadata: the rollouts state kept on this machine.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    val rollouts = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun b(metadata: UserMetadata, rollouts: List<*>) {
            synchronized(metadata.rollouts) {
                metadata.rollouts.clear()
                metadata.rollouts.addAll(rollouts)
            }
        }
    }
}
