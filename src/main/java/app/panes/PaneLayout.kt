/*
 * A FrameLayout carrying a FoldingFeature field, null until something assigns one.
 */
package app.panes

import android.content.Context
import android.widget.FrameLayout
import androidx.window.layout.FoldingFeature

open class PaneLayout(context: Context) : FrameLayout(context) {
    @JvmField
    var foldingFeature: FoldingFeature? = null
}
