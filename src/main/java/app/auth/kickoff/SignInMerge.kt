/*
 * A Task continuation that returns the incoming AuthResult task unchanged while holding a d2.i_2
 * response.
 */
package app.auth.kickoff

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

class SignInMerge(private val response: d2.i_2?) : Continuation<AuthResult, Task<AuthResult>> {
    override fun then(task: Task<AuthResult>): Task<AuthResult> = task
}
