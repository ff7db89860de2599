/*
 * Carries a nullable list of templateCount through an Android Parcel. Creator.createFromParcel
 * must read back exactly what writeToParcel writes: a 0 flag for a null list, or 1, the size, then
 * that many values.
 */
package com.dordevan.tamilpostermaker.model.mainTemplate

import android.os.Parcel
import android.os.Parcelable

data class templateCountList(
    var countList: List<templateCount>? = null
) : Parcelable {

    // Writes a presence flag, then the size and each element as a raw value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = countList
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            parcel.writeValue(item)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<templateCountList> {
        override fun createFromParcel(parcel: Parcel): templateCountList {
            val list: ArrayList<Any?>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // readValue needs a class loader to rebuild each templateCount, which
                    // writeValue stored as a Serializable.
                    list.add(parcel.readValue(templateCountList::class.java.classLoader))
                }
            }
            @Suppress("UNCHECKED_CAST")
            return templateCountList(list as List<templateCount>?)
        }

        override fun newArray(size: Int): Array<templateCountList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<templateCountList> = Creator()
    }
}
