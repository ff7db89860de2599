/*
 * Collects the HTTP status of each network result in a shared list. When the result carries an
 * exception, it also logs a warning with the key through the app state's logger.
 */
package measurement

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class MeasurementService(val appState: AppState?) {
    private val scheduler: Executor = Executors.newSingleThreadExecutor()
    val networkResults = ArrayList<Int>()

    fun getScheduler(): Executor = scheduler

    fun handleNetworkResult(key: String?, status: Int, e: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        // The status is kept for failed results too, and readers of networkResults must lock on
        // the same list.
        synchronized(networkResults) { networkResults.add(status) }
        if (e != null) {
            val logger = appState?.logger ?: return
            logger.warnings.logValue("Network upload failed. appId", key)
        }
    }
}
