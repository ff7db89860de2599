// Stands in for Firebase Remote Config's realtime client: no stream is opened.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigRealtimeHttpClient {
    companion object {
        @JvmStatic
        fun a(client: ConfigRealtimeHttpClient, installationTask: Task<*>?, task: Task<*>): Task<Void?> = Tasks.forResult(null)
    }
}
