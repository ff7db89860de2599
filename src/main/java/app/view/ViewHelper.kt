/*
 * A shared map with weakly held View keys; entries vanish once their view is collected.
 */
package app.view

import android.view.View
import java.util.WeakHashMap

object ViewHelper {
    @JvmField
    val registry = WeakHashMap<View, Any?>()
}
