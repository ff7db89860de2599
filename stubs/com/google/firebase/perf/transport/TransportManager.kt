// Stands in for Firebase Performance's TransportManager; metrics are sent nowhere.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric

class TransportManager {
    companion object {
        /**
         * Empty body, so the gauge metric is dropped; the SDK's TransportManager queues metrics
         * for upload.
         */
        @JvmStatic
        fun f(manager: TransportManager, metric: GaugeMetric, state: ApplicationProcessState) {}

        @JvmStatic
        fun c(manager: TransportManager, metric: TraceMetric, state: ApplicationProcessState) {}

        @JvmStatic
        fun d(manager: TransportManager, metric: NetworkRequestMetric, state: ApplicationProcessState) {}
    }
}
