// Stand-in for Google Mobile Ads' internal request error zzall.
package com.google.android.gms.internal.ads

open class zzall(message: String?) : Exception(message)
