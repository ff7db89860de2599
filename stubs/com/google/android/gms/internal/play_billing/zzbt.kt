// Stand-in for Play Billing's internal immutable list zzbt (zzk: the empty list).
package com.google.android.gms.internal.play_billing

object zzbt {
    @JvmStatic
    fun zzk(): List<Nothing> = emptyList()
}
