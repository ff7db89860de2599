/*
 * The report MetricsBuilder.build returns: the app namespace and the per-source metric list.
 */
package metrics

class MetricsReport(val appNamespace: String, val logSourceMetrics: List<Any?>)
