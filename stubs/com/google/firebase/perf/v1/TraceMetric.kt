// Stands in for Firebase Performance's TraceMetric message and its builder.
package com.google.firebase.perf.v1

class TraceMetric {
    class Builder {
        fun build(): TraceMetric = TraceMetric()
    }
}
