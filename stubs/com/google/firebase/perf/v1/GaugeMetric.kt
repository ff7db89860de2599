// Stands in for Firebase Performance's GaugeMetric message.
package com.google.firebase.perf.v1

class GaugeMetric {
    fun toByteArray(): ByteArray = ByteArray(0)
}
