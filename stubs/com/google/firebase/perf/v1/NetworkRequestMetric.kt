// Stands in for Firebase Performance's NetworkRequestMetric message.
package com.google.firebase.perf.v1

class NetworkRequestMetric {
    fun toByteArray(): ByteArray = ByteArray(0)
}
