// Stand-in for OneSignal's internal state holder z1_2 (b: the context set by initWithContext; the state getters).
// No device is registered here, so every state is empty.
package com.onesignal

import android.content.Context

object z1_2 {
    @JvmField
    var b: Context? = null

    @JvmStatic
    fun l(context: Context?): OSSubscriptionState = OSSubscriptionState(null, null, false)

    @JvmStatic
    fun j(context: Context?): T0_2 = T0_2(null)

    @JvmStatic
    fun i(context: Context?): f0_2 = f0_2(false)

    @JvmStatic
    fun k(context: Context?): V0_2 = V0_2(null)
}
