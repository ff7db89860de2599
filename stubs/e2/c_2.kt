// Stands in for Firebase UI's FlowParameters (short name c_2): the settings of one sign-in flow.
package e2

import android.os.Parcel
import android.os.Parcelable

class c_2(
    @JvmField val a: String,
    @JvmField val providers: List<d2.c_2>,
    @JvmField val defaultProvider: d2.c_2?,
    @JvmField val themeId: Int,
    @JvmField val logoId: Int,
    @JvmField val termsOfServiceUrl: String?,
    @JvmField val privacyPolicyUrl: String?,
    @JvmField val enableCredentials: Boolean,
    @JvmField val enableHints: Boolean,
    /** enableAnonymousUpgrade */
    @JvmField val t: Boolean,
    @JvmField val alwaysShowProviderChoice: Boolean,
    @JvmField val lockOrientation: Boolean,
    @JvmField val emailLink: String?,
    @JvmField val passwordResetSettings: Any?,
    @JvmField val authMethodPickerLayout: Any?,
) : Parcelable {

    val credentialsEnabled: Boolean
        get() = enableCredentials

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(a)
        dest.writeTypedList(providers)
        dest.writeParcelable(defaultProvider, flags)
        dest.writeInt(themeId)
        dest.writeInt(logoId)
        dest.writeString(termsOfServiceUrl)
        dest.writeString(privacyPolicyUrl)
        dest.writeBooleanArray(booleanArrayOf(enableCredentials, enableHints, t, alwaysShowProviderChoice, lockOrientation))
        dest.writeString(emailLink)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<c_2> {
            override fun createFromParcel(source: Parcel): c_2 {
                val name = source.readString()!!
                val providers = source.createTypedArrayList(d2.c_2.CREATOR)!!
                val defaultProvider = source.readParcelable<d2.c_2>(d2.c_2::class.java.classLoader)
                val themeId = source.readInt()
                val logoId = source.readInt()
                val tos = source.readString()
                val privacy = source.readString()
                val flags = BooleanArray(5)
                source.readBooleanArray(flags)
                // passwordResetSettings and authMethodPickerLayout are never written and come back
                // null here, unlike FlowParameters, which parcels and restores both.
                return c_2(name, providers, defaultProvider, themeId, logoId, tos, privacy, flags[0], flags[1], flags[2], flags[3], flags[4], source.readString(), null, null)
            }

            override fun newArray(size: Int): Array<c_2?> = arrayOfNulls(size)
        }
    }
}
