// Stand-in for OneSignal's internal response handler type B1_2.
package com.onesignal

open class B1_2
