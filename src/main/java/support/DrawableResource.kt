/*
 * Pairs a drawable with an integer kind; both fields are read-only.
 */
package support

import android.graphics.drawable.Drawable

class DrawableResource(@JvmField val drawable: Drawable, @JvmField val kind: Int)
