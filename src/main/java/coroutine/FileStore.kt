/*
 * Caches one file's bytes in a StoreState. loadData returns the cached IndexedData or reads the
 * file through readState. updateData holds the mutex while it computes a new value, writes it
 * through a synced temp file renamed over the target, and stores it with a higher version.
 * collectFromChannel lets messages from a channel replace the state.
 */
package coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Keeps one file's bytes as a StoreState; updates are written to a temp file and renamed over it.
 */
class FileStore(@JvmField val produceFile: () -> File) {
    /**
     * The field is volatile so a state set on one thread is seen by others. Idle means nothing is
     * loaded, so the first loadData reads the file.
     */
    @Volatile
    @JvmField
    var state: StoreState = Idle.INSTANCE

    @JvmField
    val messages = Channel<StoreMessage>(Channel.UNLIMITED)

    @JvmField
    val lock = Mutex()

    /**
     * The counter rises on each successful read and each changing write. A failed readFile throws
     * before ++version runs.
     */
    private var version = 0

    val file: File by lazy { produceFile() }

    suspend fun readFile(): Any? = withContext(Dispatchers.IO) {
        try {
            FileInputStream(file).use { it.readBytes() }
        } catch (e: FileNotFoundException) {
            // A missing file reads as null. If the file exists, the open failed for another
            // reason, so the exception is rethrown.
            if (file.exists()) throw e
            null
        }
    }

    suspend fun writeData(value: Any?) = withContext(Dispatchers.IO) {
        file.parentFile?.mkdirs()
        val temp = File(file.absolutePath + ".tmp")
        FileOutputStream(temp).use {
            // A null value writes an empty file. sync pushes the bytes to storage before the temp
            // file replaces the target.
            it.write(value as ByteArray? ?: ByteArray(0))
            it.fd.sync()
        }
        if (!temp.renameTo(file)) {
            throw IOException("Unable to rename $temp to $file")
        }
    }

    suspend fun readState(): StoreState {
        val next = try {
            IndexedData(readFile(), ++version)
        } catch (e: Throwable) {
            Failure(e)
        }
        state = next
        return next
    }

    suspend fun reloadState(): StoreState {
        state = Idle.INSTANCE
        return readState()
    }

    suspend fun loadData(): Any? {
        val current = state
        if (current is IndexedData) return current.value
        if (current is FinalState) throw current.cause
        val next = readState()
        if (next is Failure) throw next.cause
        return (next as IndexedData).value
    }

    suspend fun initialize(): Any? = loadData()

    suspend fun updateData(transform: (suspend (Any?) -> Any?)?, value: Any?): Any? = lock.withLock {
        val current = loadData()
        val next = if (transform != null) transform(current) else value
        // This is an identity check: a transform returning the same instance skips the write. For
        // example, at version 3 a new array is written and stored as version 4.
        if (next !== current) {
            writeData(next)
            state = IndexedData(next, ++version)
        }
        next
    }

    companion object {
        @JvmField
        val activeFiles = mutableSetOf<String>()

        @JvmField
        val activeFilesLock = Any()

        @JvmStatic
        suspend fun collectFromChannel(owner: FileStore, channel: Channel<StoreMessage>?) {
            for (message in channel ?: owner.messages) {
                if (message is ResultHolder) {
                    owner.state = message.result
                }
            }
        }
    }
}
