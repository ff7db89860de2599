package o4

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

class e_2(@JvmField val snackbar: Snackbar, anchorView: View) :
    ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    private val anchorView = WeakReference(anchorView)

    override fun onGlobalLayout() {
        if (anchorView.get() == null) {
            a()
            return
        }
        snackbar.view.requestLayout()
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun a() {
        val view = anchorView.get() ?: return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.removeOnAttachStateChangeListener(this)
        anchorView.clear()
    }
}
