/*
 * Deletes a file or a whole directory tree and returns Kotlin's deleteRecursively result.
 */
package fileutil

import java.io.File

object FileOps {
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
