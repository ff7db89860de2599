// Stand-in for OneSignal's internal SMS subscription state V0_2.
package com.onesignal

class V0_2(val smsUserId: String?)
