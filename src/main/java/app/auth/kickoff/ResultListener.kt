/*
 * Bridges a Play services Task to KickoffViewModel: a result becomes a ResultFactory success and
 * an exception a failure, while a completed task that did not succeed calls complete(), which
 * reports ErrorDetails(0) rather than the task's exception.
 */
package app.auth.kickoff

import app.auth.data.ResultFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class ResultListener(private val handler: KickoffViewModel) : OnSuccessListener<Any?>, OnFailureListener, OnCompleteListener<Any?> {
    override fun onSuccess(result: Any?) {
        handler.setResult(ResultFactory.success(result))
    }

    override fun onFailure(e: Exception) {
        handler.setResult(ResultFactory.failure(e))
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) onSuccess(task.result) else handler.complete()
    }
}
