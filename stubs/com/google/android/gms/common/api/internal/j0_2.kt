// Stands in for Play services' connection callback holder (short name j0_2): o receives the connection outcome.
package com.google.android.gms.common.api.internal

class j0_2(@JvmField val o: ResultHandler) {
    fun interface ResultHandler {
        fun handleResult(status: Any?)
    }
}
