/*
 * An open accessibility node provider holding one untyped compat object.
 */
package app.access

import android.view.accessibility.AccessibilityNodeProvider

open class BaseNodeProvider(@JvmField val compat: Any) : AccessibilityNodeProvider()
