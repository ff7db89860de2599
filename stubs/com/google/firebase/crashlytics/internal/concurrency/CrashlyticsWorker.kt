// Stands in for Firebase Crashlytics' worker continuations.
package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

class CrashlyticsWorker {
    companion object {
        @JvmStatic
        fun d(runnable: Runnable, task: Task<*>): Any? {
            runnable.run()
            return null
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun e(continuation: SuccessContinuation<*, *>, task: Task<*>): Task<*> =
            (continuation as SuccessContinuation<Any?, Any?>).then(task.result)
    }
}
