package zip

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor

/**
 * A password-protected zip4j archive; progress is the monitor that reports the last extraction.
 */
class PasswordZip(path: String, password: CharArray) : ZipFile(path, password) {
    val progress: ProgressMonitor
        get() = progressMonitor
}
