package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job that ActivityCoroutine starts and waits for after a thumbnail save. The thumbnail itself
 * is written by e_2.A with its DataCallback; the code tells of no further work for this job.
 */
class UserUploadViewHolder(val activity: MainActivity, val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
