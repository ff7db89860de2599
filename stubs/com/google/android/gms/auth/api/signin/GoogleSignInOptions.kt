// Stands in for Google Sign-In's GoogleSignInOptions (play-services-auth), with the short member names the app's code uses.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Scope

class GoogleSignInOptions(
    val a: Int,
    @JvmField val b: ArrayList<Scope>,
    @JvmField val c: Account?,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val o: String?,
    @JvmField val p: String?,
    extensions: Map<Int, Any>,
    @JvmField val r: String?,
) : Parcelable {

    @JvmField val q: ArrayList<Any> = ArrayList(extensions.values)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(a)
        dest.writeStringList(b.map { it.scopeUri })
        dest.writeParcelable(c, flags)
        dest.writeInt(if (d) 1 else 0)
        dest.writeInt(if (e) 1 else 0)
        dest.writeInt(if (f) 1 else 0)
        dest.writeString(o)
        dest.writeString(p)
        dest.writeString(r)
    }

    companion object {
        /** The email scope. */
        @JvmField val t = Scope("email")

        /** The openid scope, added when an ID token is requested. */
        @JvmField val u = Scope("openid")

        /** The games-lite scope, dropped when the full games scope is present. */
        @JvmField val v = Scope("https://www.googleapis.com/auth/games_lite")

        /** The games scope. */
        @JvmField val w = Scope("https://www.googleapis.com/auth/games")

        /** DEFAULT_SIGN_IN: the user's id and basic profile. */
        @JvmField val s = GoogleSignInOptions(3, arrayListOf(u, Scope("profile")), null, false, false, false, null, null, HashMap(), null)

        /** The extensions keyed by their type. */
        @JvmStatic
        fun j(extensions: List<Any>?): HashMap<Int, Any> {
            val map = HashMap<Int, Any>()
            extensions?.forEachIndexed { i, ext -> map[i] = ext }
            return map
        }
    }
}
