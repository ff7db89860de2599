/*
 * Holds a user's provider id, email, phone number, name and photo URI, any of which may be null.
 */
package app.auth.data

import android.net.Uri

class UserInfo(val providerId: String?, val email: String?, val phoneNumber: String?, val name: String?, val photoUri: Uri?)
