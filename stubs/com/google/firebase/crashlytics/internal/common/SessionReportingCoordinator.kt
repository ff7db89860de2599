// Stands in for Firebase Crashlytics' SessionReportingCoordinator: reports go nowhere.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

class SessionReportingCoordinator {
    companion object {
        /** Whether the report task went through. */
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<*>): Boolean = task.isSuccessful
    }
}
