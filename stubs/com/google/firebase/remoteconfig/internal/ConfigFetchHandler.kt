// Stands in for Firebase Remote Config's ConfigFetchHandler: there is no server to fetch from.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date

class ConfigFetchHandler {

    class FetchResponse(val fetchedConfigs: ConfigContainer?)

    companion object {
        @JvmStatic
        fun b(response: FetchResponse, container: ConfigContainer): Task<FetchResponse> = Tasks.forResult(response)

        /**
         * Finishes at once with no configs, ignoring its arguments; Firebase's handler fetches
         * them from its server.
         */
        @JvmStatic
        fun c(handler: ConfigFetchHandler, time: Date?, task: Task<*>): Task<FetchResponse> = Tasks.forResult(FetchResponse(null))

        @JvmStatic
        fun d(handler: ConfigFetchHandler, headers: HashMap<*, *>?, task: Task<*>): Task<FetchResponse> = Tasks.forResult(FetchResponse(null))
    }
}
