package splash

import android.view.View
import android.view.ViewTreeObserver
import app.auth.TaggedHolder

/**
 * Holds back every frame of [view] while the holder's condition asks to keep the splash screen.
 * Mode 0 is the listener of the plain holder and mode 1 the one of SplashScreenController; both
 * remove themselves once the condition lets the first frame through.
 */
class PreDrawHandler(val holder: TaggedHolder, val view: View, val mode: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if ((holder.secondary as SplashCondition).isSplashEnabled) {
            return false
        }
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
