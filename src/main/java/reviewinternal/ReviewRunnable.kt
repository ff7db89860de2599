package reviewinternal

import com.google.android.gms.tasks.TaskCompletionSource

// Sends one review request over the connection. This build has no binding to the Play Store's
// review protocol, so the request ends in the "API not available" error (-1).
class ReviewRunnable(
    val connection: ReviewConnection,
    val source: TaskCompletionSource<Any>,
    val resultSource: TaskCompletionSource<Any>,
    val listener: ReviewListener
) : Runnable {
    override fun run() {
        listener.onError(-1, "Review Error(-1): The Play Store review service cannot be reached from this app.")
    }
}
