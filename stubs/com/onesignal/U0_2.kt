// Stand-in for OneSignal's internal device state U0_2; b is the push user id.
package com.onesignal

class U0_2(val status: OSSubscriptionState, val email: T0_2, val permission: f0_2, val sms: V0_2) {
    @JvmField
    val b: String? = status.userId
}
