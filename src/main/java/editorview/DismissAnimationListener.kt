package editorview

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

// Removes view from parent once its dismiss animation has played; kind is the caller's tag.
class DismissAnimationListener(val view: View, val parent: ViewGroup, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        parent.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
