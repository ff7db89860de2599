/*
 * Drives a SplashScreen through TaggedHolder. It applies the splash theme and puts a hierarchy
 * listener on the decor view. It also stores the given callback in secondary and puts a
 * PreDrawHandler on the content view.
 */
package app.splash2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.auth.TaggedHolder
import app.listeners.MultiTaskCallback
import app.splash.SplashHierarchyListener
import splash.PreDrawHandler
import com.dordevan.tamilpostermaker.UI.SplashScreen

class SplashScreenController(screen: SplashScreen) : TaggedHolder(screen) {

    var preDrawListener: PreDrawHandler? = null
    val hierarchyListener = SplashHierarchyListener(this, screen)

    override fun applySplashTheme() {
        val activity = primary as SplashScreen
        val theme: Resources.Theme = activity.theme
        applyThemeValue(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun attachPreDrawListener(callback: MultiTaskCallback) {
        secondary = callback
        val view = (primary as SplashScreen).findViewById<View>(android.R.id.content)
        val viewTreeObserver = view.viewTreeObserver
        // Removing the earlier handler first means repeated calls leave at most one registered;
        // isAlive is checked because a dead observer throws on removal.
        if (preDrawListener != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        // The new handler gets this controller, the content view and the value 1.
        val listener = PreDrawHandler(this, view, 1)
        preDrawListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }
}
