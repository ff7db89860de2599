/*
 * Posts an ActivityAction built from its three fields to the UI thread; host.context must be an
 * Activity or the cast throws.
 */
package adapters

import android.app.Activity
import tasks.ActivityAction

class ActivityRunnable(
    val arity: Int,
    val action: ItemHolder,
    val host: MultiTypeAdapter
) : Function0<Unit> {
    override fun invoke() {
        (host.context as Activity).runOnUiThread(ActivityAction(arity, action, host))
    }
}
