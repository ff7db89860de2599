// Stand-in for OneSignal's internal app entry action w1_2.
package com.onesignal

enum class w1_2 {
    NOTIFICATION_CLICK,
    APP_OPEN,
    APP_CLOSE;

    fun isAppOpen(): Boolean = this == APP_OPEN

    fun isAppClose(): Boolean = this == APP_CLOSE
}
