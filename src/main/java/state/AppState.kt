/*
 * Bundles the app's shared components; its companion checks a component before use, with
 * checkInitialized rejecting null and checkActive also rejecting a Transport that has been closed.
 */
package state

import analytics.Analytics
import android.content.Context
import imaging.ImageLoader

class AppState(
    val context: Context,
    val analytics: Analytics,
    val imageLoader: ImageLoader,
    val tracker: Tracker,
    val transport: Transport,
    val preferences: Preferences,
    val store: Store,
    val resourceBundle: ResourceBundle,
) {
    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun checkActive(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
            // Only Transport carries an active flag here, so any other non-null component passes.
            if (component is Transport && !component.isActive) throw IllegalStateException("Component not initialized")
        }
    }
}
