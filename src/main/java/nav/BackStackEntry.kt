/*
 * One navigation back stack entry: its destination and arguments, a string id, saved state, its
 * view model provider, and the host lifecycle state, which stays writable so it can follow the
 * host.
 */
package nav

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import app.navigation.NavViewModel

class BackStackEntry(
    @JvmField val context: Context?,
    @JvmField val destination: NavDestination,
    @JvmField val arguments: Bundle?,
    @JvmField var hostLifecycleState: Lifecycle.State,
    @JvmField val viewModelStoreProvider: NavViewModel?,
    @JvmField val id: String,
    @JvmField val savedState: Bundle?
)
