/*
 * Holds the listing record of one user-uploaded template and flattens it into an Android Parcel so
 * it can be passed between components. writeToParcel writes the eighteen fields in declaration
 * order. CREATOR.createFromParcel reads them back in that same order. Because a Parcel carries no
 * field names, the two sequences must stay aligned field by field.
 */
package com.dordevan.tamilpostermaker.model.userTemplate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class userUploadData(
    val app_type: String,
    val category_id: Int,
    val category_name: String,
    val created_at: String,
    val description: String,
    val download_count: Int,
    val id: Int,
    val is_approved: Int,
    val is_pro: Int,
    val language: String,
    val like_count: Int,
    val tags: String,
    val template_name: String,
    val template_type: Int,
    val user_id: String,
    val user_name: String,
    val user_photo: String,
    val view_count: Int
) : Parcelable {
    /**
     * Returns 0 because the written fields contain no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: adding or moving a write without the matching read
     * in createFromParcel shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(app_type)
        out.writeInt(category_id)
        out.writeString(category_name)
        out.writeString(created_at)
        out.writeString(description)
        out.writeInt(download_count)
        out.writeInt(id)
        out.writeInt(is_approved)
        out.writeInt(is_pro)
        out.writeString(language)
        out.writeInt(like_count)
        out.writeString(tags)
        out.writeString(template_name)
        out.writeInt(template_type)
        out.writeString(user_id)
        out.writeString(user_name)
        out.writeString(user_photo)
        out.writeInt(view_count)
    }

    companion object CREATOR : Parcelable.Creator<userUploadData> {
        override fun createFromParcel(parcel: Parcel): userUploadData {
            // Each readString result is asserted non-null with !!, so a parcel holding a null
            // string throws instead of building a record.
            return userUploadData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Entries start as null; the framework fills them when unmarshalling arrays of this type.
         */
        override fun newArray(size: Int): Array<userUploadData?> {
            return arrayOfNulls(size)
        }
    }
}
