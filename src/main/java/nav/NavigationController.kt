/*
 * Holds the state of one navigation host: the navigator provider, a back stack deque, the saved
 * back stack maps, the restore bundles and the host's lifecycle state. The graph and its start
 * arguments can only be changed through setGraph, which stores both and does nothing else.
 */
package nav

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import app.navigation.NavViewModel

class NavigationController(val context: Context) {
    val navigators = NavigatorProvider()
    /**
     * Created on first access, with the same navigator provider as this controller.
     */
    val graphInflater: Lazy<NavInflater> = lazy { NavInflater(context, navigators) }
    val backQueue = ArrayDeque<BackStackEntry>()
    val backStackMap = LinkedHashMap<Int, String?>()
    val backStackStates = LinkedHashMap<String, Any>()
    var lifecycleOwner: LifecycleOwner? = null
    var viewModel: NavViewModel? = null
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    var deepLinkHandled = false
    var hostLifecycleState = androidx.lifecycle.Lifecycle.State.INITIALIZED
        private set
    /**
     * Once added to a lifecycle, copies each event's target state; for example, ON_START gives
     * STARTED.
     */
    val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event ->
        hostLifecycleState = event.targetState
    }
    var graph: NavGraph? = null
        private set
    var graphArgs: Bundle? = null
        private set

    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        this.graph = graph
        this.graphArgs = startDestinationArgs
    }
}
