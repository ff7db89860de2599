// Stands in for Firebase Remote Config: no values are fetched; the continuations finish at once.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

class FirebaseRemoteConfig {
    companion object {
        /** Activation of fetched values: there are none. */
        @JvmStatic
        fun c(container: ConfigContainer): Task<Void?> = Tasks.forResult(null)

        @JvmStatic
        fun d(fetchTask: Task<*>, task: Task<*>): Task<Boolean> = Tasks.forResult(false)

        @JvmStatic
        fun e(response: ConfigFetchHandler.FetchResponse): Task<Void?> = Tasks.forResult(null)

        @JvmStatic
        fun f(response: ConfigFetchHandler.FetchResponse): Task<Void?> = Tasks.forResult(null)
    }
}
