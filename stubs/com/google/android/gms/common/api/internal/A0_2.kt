// Stands in for a Play services / Play Billing merged class (short name A0_2): mode 11 is the acknowledge-purchase parameters (token in b); mode 5 carries the watermark dialog's click target.
package com.google.android.gms.common.api.internal

class A0_2(@JvmField val target: Any?, @JvmField val mode: Int) {
    constructor(mode: Int) : this(null, mode)

    /** The purchase token (mode 11). */
    @JvmField var b: String? = null
}
