// Stands in for a Play services / Play Billing merged class (short name A0_2): mode 11 is the acknowledge-purchase parameters (token in b); mode 5 is the watermark dialog's choice listener.
package com.google.android.gms.common.api.internal

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent

class A0_2(@JvmField val target: Any?, @JvmField val mode: Int) : DialogInterface.OnClickListener {
    constructor(mode: Int) : this(null, mode)

    /** The purchase token (mode 11). */
    @JvmField var b: String? = null

    /** Mode 5: "Go Pro" (1) opens the subscription screen; "Watch AD" (0) goes to the target when it listens for it. */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == 1) {
            val context = (dialog as? Dialog)?.context ?: return
            context.startActivity(Intent().setClassName(context, "com.dordevan.tamilpostermaker.UI.SubscriptionActivity"))
        } else {
            (target as? DialogInterface.OnClickListener)?.onClick(dialog, which)
        }
    }
}
