package prefs

import android.content.Context

/**
 * The context a preference-backed delegate reads through, and whether it reads the device-protected
 * storage.
 */
class PreferenceStore(@JvmField val context: Context, @JvmField val deviceProtected: Boolean)
