package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.listeners.UiTaskRunnable as UiRunnable

suspend fun ActivityCoroutine(scope: CoroutineScope, activity: MainActivity) {

    val deferredFirst = scope.async(block = SaveTemplateJob(activity, null))
    // Wait for the started job before going back to the UI thread
    deferredFirst.await()

    // Posted only after the wait above resumes, never while the started job runs.
    activity.runOnUiThread(UiRunnable(0))

}
