package editor

import app.listeners.ActivityCoroutine
import com.dordevan.tamilpostermaker.UI.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background part of saving a thumbnail, run by GlobalScope.launch: it carries out
 * ActivityCoroutine for the activity in the launching scope.
 */
class SaveThumbnailJob(val activity: MainActivity, val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityCoroutine(scope, activity)
    }
}
