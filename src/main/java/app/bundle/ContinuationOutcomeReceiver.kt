/*
 * Bridges an OutcomeReceiver to a coroutine, resuming the continuation with the result or the
 * error.
 */
package app.bundle

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver(
    val continuation: Continuation<Any>,
) : OutcomeReceiver<Any, Throwable>, AtomicBoolean(false) {
    override fun onResult(result: Any) {
        // The inherited atomic flag flips only once, so only the first of onResult or onError
        // resumes; later calls are ignored, avoiding a second resume.
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: Throwable) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
