/*
 * Checks that a templateCountList comes back unchanged after it is written to an Android Parcel
 * and read from it again. A null list must stay null and an empty list must stay empty, and the
 * counts must keep their values.
 */
package com.dordevan.tamilpostermaker.model

import android.os.Parcel
import com.dordevan.tamilpostermaker.model.mainTemplate.templateCount
import com.dordevan.tamilpostermaker.model.mainTemplate.templateCountList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateCountListTest {
    private fun roundTrip(value: templateCountList): templateCountList {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Reading starts wherever the position stands, so without this rewind CREATOR would read
        // from the end of what was just written.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read out of it.
        return templateCountList.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun nullAndEmptyListsStayApartThroughAParcel() {
        assertNull(roundTrip(templateCountList(null)).countList)
        assertEquals(emptyList<Any>(), roundTrip(templateCountList(emptyList())).countList)
    }

    @Test
    fun countsInTheListComeBackThroughAParcel() {
        val counts = listOf(templateCount(5, 12, "poster_1"))
        assertEquals(counts, roundTrip(templateCountList(counts)).countList)
    }
}
