/*
 * Saves navigation state into a Bundle in one of two modes chosen by kind: 2 reads a
 * NavigationController, any other kind reads a Fragment's graph id.
 */
package androidx.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistry
import nav.NavigationController

class NavSavedStateProvider(@JvmField val target: Any, @JvmField val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        2 -> {
            val controller = target as NavigationController
            val state = Bundle()
            controller.navigatorStateToRestore?.let {
                state.putBundle("android-support-nav:controller:navigatorState", it)
            }
            controller.backStackToRestore?.let {
                state.putParcelableArray("android-support-nav:controller:backStack", it)
            }
            // Ids and names come from the same map as two parallel arrays, so index i in both
            // describes one entry; an empty map writes neither key.
            if (controller.backStackMap.isNotEmpty()) {
                val ids = controller.backStackMap.keys.toIntArray()
                val names = ArrayList<String?>(controller.backStackMap.values)
                state.putIntArray("android-support-nav:controller:backStackDestIds", ids)
                state.putStringArrayList("android-support-nav:controller:backStackIds", names)
            }
            // Only true is written; a missing key reads back as false.
            if (controller.deepLinkHandled) {
                state.putBoolean("android-support-nav:controller:deepLinkHandled", true)
            }
            state
        }
        else -> {
            // A fragment with no arguments or no graph id yields 0, treated as nothing to save.
            val graphId = (target as Fragment).arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
            if (graphId != 0) {
                Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) }
            } else {
                // Shares the empty Bundle instead of allocating a new one.
                Bundle.EMPTY
            }
        }
    }
}
