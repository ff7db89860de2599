package posting

import androidx.core.provider.FontsContractCompat

/**
 * Kind 1 reports a failed font request with its reason code, on the thread that runs it.
 */
class CodeTask(@JvmField val callback: Any, @JvmField val code: Int, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (callback as FontsContractCompat.FontRequestCallback).onTypefaceRequestFailed(code)
    }
}
