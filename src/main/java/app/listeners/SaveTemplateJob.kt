package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job that ActivityCoroutine starts and waits for after a thumbnail save: the design is kept
 * as a local template too (the list My Files reads, the zip the share screen uploads), whose name
 * the share screen gets as TEMPLATE_NAME and whose saved list reports "Sucesss" to it.
 */
class SaveTemplateJob(val activity: MainActivity, val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveTemplate(false)
    }
}
