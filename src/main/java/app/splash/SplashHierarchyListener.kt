/*
 * A hierarchy listener whose behaviour depends on the constructor used. Built from a splash
 * controller and an activity, it waits for a SplashScreenView to be added. It then computes system
 * window insets from that view's root and removes the listener from the activity's decor view.
 * Built from a CoordinatorLayout, it takes no action when children are added or removed.
 */
package app.splash

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.splash2.SplashScreenController
import com.dordevan.tamilpostermaker.UI.SplashScreen

class SplashHierarchyListener : ViewGroup.OnHierarchyChangeListener{

    @JvmField
    val mode: Int
    @JvmField
    val target: KeyEvent.Callback

    constructor(controller: SplashScreenController, activity: SplashScreen) {
        this.mode = 1
        this.target = activity
    }

    constructor(coordinatorLayout: CoordinatorLayout) {
        this.mode = 0
        this.target = coordinatorLayout
    }

    override fun onChildViewAdded(parent: View, child: View) {
        when (mode) {
            1 -> {
                val activity = target as SplashScreen
                val view = child
                if (view is SplashScreenView) {
                    val splashScreenView = view
                    val insets = WindowInsets.Builder().build()
                    // The frame spans the whole Int range, so it places no bound on the insets
                    // computed into it.
                    val tempFrame = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
                    val consumedInsets = splashScreenView.rootView.computeSystemWindowInsets(insets, tempFrame)
                    if (insets === consumedInsets) {
                        // the result of this check is not used
                        tempFrame.isEmpty
                    }
                    (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }

            0 -> {
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        when (mode) {
            1 -> {}
            0 -> {
                val coordinatorLayout = target as CoordinatorLayout
            }
        }
    }
}
