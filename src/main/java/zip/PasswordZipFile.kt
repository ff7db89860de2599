package zip

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor

/**
 * A password-protected zip4j archive; result.status is the outcome of the last extraction.
 */
class PasswordZipFile(path: String, password: CharArray) : ZipFile(path, password) {
    val result: Outcome
        get() = Outcome(progressMonitor)

    class Outcome(@JvmField val monitor: ProgressMonitor) {
        val status: ProgressMonitor.Result?
            get() = monitor.result
    }
}
