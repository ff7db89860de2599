/*
 * Requests run one at a time on a single background thread, while timeout checks are posted to a
 * handler on the main looper. runAsync ties the two together: it submits the task, then posts a
 * delayed check that cancels the task if it is still running. setState feeds missingResult, which
 * picks a response code from the last state set.
 */
package billing

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzie
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

// The billing client's connection state and the threads its requests run on.
class BillingClientCore {
    @JvmField
    var stateListener: BillingStateListener? = null

    private var connectionState = 0
    private val handler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun setState(state: Int) {
        connectionState = state
    }

    fun callbackHandler(): Handler = handler

    fun backgroundExecutor(): ExecutorService = executor

    /**
     * State 0 or 3 gives code -1, and any other state, for example 2, gives 6. The message is
     * always empty.
     */
    fun missingResult(): BillingResult =
        BillingResult(if (connectionState == 0 || connectionState == 3) -1 else 6, "")

    fun logResult(requestType: Int, reason: zzie, result: BillingResult) {
        Log.d("BillingClient", "request $requestType: $reason (${result.responseCode})")
    }

    fun reportFailure(requestType: Int, reason: zzie, result: BillingResult) {
        Log.w("BillingClient", "request $requestType failed: $reason (${result.responseCode})")
    }

    companion object {
        // Runs task on the executor and onTimeout on the handler if the task has not finished
        // within timeoutMillis. Null when the task could not be started.
        @JvmStatic
        fun runAsync(task: Callable<*>, timeoutMillis: Long, onTimeout: Runnable?, handler: Handler, executor: ExecutorService): Future<*>? {
            val future = try {
                executor.submit(task)
            } catch (e: Exception) {
                Log.w("BillingClient", "Async task throws exception!", e)
                // No timeout check is posted when submission fails, so onTimeout never runs for
                // that task.
                return null
            }
            handler.postDelayed({
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    Log.w("BillingClient", "Async task is taking too long, cancel it!")
                    onTimeout?.run()
                }
            }, (timeoutMillis * 0.95).toLong())
            return future
        }
    }
}
