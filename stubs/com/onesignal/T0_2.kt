// Stand-in for OneSignal's internal email subscription state T0_2.
package com.onesignal

class T0_2(val emailUserId: String?)
