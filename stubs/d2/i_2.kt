// Stands in for Firebase UI's IdpResponse (short name i_2): the account a sign-in flow returns, or its error in f.
package d2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.auth.data.UserInfo

class i_2(@JvmField val user: UserInfo?, @JvmField val f: Exception?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only user fields and f are parcelled, unlike IdpResponse, which also keeps its tokens
        // and pending credential.
        dest.writeStringArray(arrayOf(user?.providerId, user?.email, user?.phoneNumber, user?.name, user?.photoUri?.toString()))
        dest.writeSerializable(f)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<i_2> {
            override fun createFromParcel(source: Parcel): i_2 {
                val s = source.createStringArray()!!
                val user = if (s[0] == null && s[1] == null) null else UserInfo(s[0], s[1], s[2], s[3], s[4]?.let { Uri.parse(it) })
                return i_2(user, source.readSerializable() as Exception?)
            }

            override fun newArray(size: Int): Array<i_2?> = arrayOfNulls(size)
        }
    }
}
