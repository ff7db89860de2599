// Stand-in for the measurement SDK's internal logger interface zzv.
package com.google.android.gms.internal.measurement

interface zzv {
    fun zza(level: zzs, message: String, args: MutableList<Any?>, firstFlag: Boolean, secondFlag: Boolean)
}
