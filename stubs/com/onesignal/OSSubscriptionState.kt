// Stand-in for OneSignal's OSSubscriptionState.
package com.onesignal

class OSSubscriptionState(val userId: String?, val pushToken: String?, val isSubscribed: Boolean)
