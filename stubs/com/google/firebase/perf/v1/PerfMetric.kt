// Stands in for Firebase Performance's PerfMetric message.
package com.google.firebase.perf.v1

class PerfMetric {
    fun toByteArray(): ByteArray = ByteArray(0)
}
