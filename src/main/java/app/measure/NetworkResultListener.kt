/*
 * Receives a failed network call's key, status, error, body and headers.
 */
package app.measure

interface NetworkResultListener {
    fun reportFailure(key: String?, status: Int, e: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
