package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun ActivityCoroutine(scope: A6.C_2, activity: MainActivity) {

    val deferredFirst = A6.G_2.c(scope, UserUploadViewHolder(activity, null))
    // Wait for the started job before going back to the UI thread
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> deferredFirst.i(continuation) }

    // Posted only after the wait above resumes, never while the started job runs.
    activity.runOnUiThread(UiRunnable(0))

}
