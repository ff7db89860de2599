package runnables

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

/**
 * Kind 25 hands a retrieved typeface to a font request callback, on the thread that runs it.
 */
class CallbackTask(@JvmField val kind: Int, @JvmField val callback: Any, @JvmField val value: Any?) : Runnable {
    override fun run() {
        (callback as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(value as Typeface)
    }
}
