/*
 * Collects report fields; build passes on only appNamespace and the logSourceMetrics list itself,
 * not a copy.
 */
package reporting

import metrics.MetricsReport

class MetricsBuilder {
    var timeWindow: Any? = null
    var logSourceMetrics: MutableList<Any?> = ArrayList()
    var globalMetrics: Any? = null
    var appNamespace: String = ""

    fun build(): MetricsReport = MetricsReport(appNamespace, logSourceMetrics)
}
