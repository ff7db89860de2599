/*
 * Holds a Context in a field that Java reads directly.
 */
package app.lottie

import android.content.Context

class CacheProvider(@JvmField val context: Context)
