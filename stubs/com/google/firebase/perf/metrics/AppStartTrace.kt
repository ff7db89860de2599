// Stands in for Firebase Performance's AppStartTrace; the trace is built and sent nowhere.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.v1.TraceMetric

class AppStartTrace {
    companion object {
        @JvmStatic
        fun a(trace: AppStartTrace, builder: TraceMetric.Builder) {
            builder.build()
        }
    }
}
