/*
 * Carries an Intent and its request code as an Exception, so they can go wherever failures go.
 */
package app.auth.data

import android.content.Intent

class RedirectInfo(val intent: Intent, val requestCode: Int) : Exception()
