// Stand-in for Google Mobile Ads' internal URL processing error zzaql.
package com.google.android.gms.internal.ads

class zzaql(message: String?) : Exception(message)
