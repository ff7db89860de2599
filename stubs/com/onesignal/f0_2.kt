// Stand-in for OneSignal's internal permission state f0_2.
package com.onesignal

class f0_2(val areNotificationsEnabled: Boolean)
