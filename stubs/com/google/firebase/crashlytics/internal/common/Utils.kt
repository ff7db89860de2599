// Stands in for Firebase Crashlytics' Utils: releases a latch once a task is done.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class Utils {
    companion object {
        @JvmStatic
        fun a(latch: CountDownLatch, task: Task<*>): Any? {
            latch.countDown()
            return null
        }
    }
}
