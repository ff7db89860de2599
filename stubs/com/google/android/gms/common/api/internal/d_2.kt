// Stands in for Play services' ApiMethodImpl (short name d_2): one queued API call.
package com.google.android.gms.common.api.internal

open class d_2
