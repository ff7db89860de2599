package app.auth

import android.content.Context

// Whether this user is spared the ads, as stored in the app's preferences.
class AdPolicy(val context: Context) {
    val isUserType: Boolean
        get() = PreferenceStore(context).isUserType()
}
