// Stands in for Firebase Messaging's FcmBroadcastProcessor: the result code of a delivered broadcast.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

class FcmBroadcastProcessor {
    companion object {
        @JvmStatic
        fun c(task: Task<*>): Int = -1

        @JvmStatic
        fun d(task: Task<*>): Int = 403
    }
}
