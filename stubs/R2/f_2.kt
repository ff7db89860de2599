// Stands in for a Google Mobile Ads internal holder of an ad web view (short name R2.f_2).
package R2

import com.google.android.gms.internal.ads.zzcew

class f_2 {
    @JvmField
    var c: zzcew? = null
}
