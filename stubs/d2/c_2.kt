// Stands in for Firebase UI's AuthUI.IdpConfig (short name c_2): one sign-in provider and its arguments.
package d2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class c_2(@JvmField val a: String, private val params: Bundle) : Parcelable {

    val providerId: String
        get() = a

    /** getParams(): a copy of the provider's arguments. */
    fun a(): Bundle = Bundle(params)

    override fun equals(other: Any?): Boolean = other is c_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(a)
        dest.writeBundle(params)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<c_2> {
            override fun createFromParcel(source: Parcel): c_2 = c_2(source.readString()!!, source.readBundle(c_2::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<c_2?> = arrayOfNulls(size)
        }
    }
}
