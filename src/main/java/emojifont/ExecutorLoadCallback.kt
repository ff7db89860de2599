/*
 * Wraps an EmojiCompat load callback so that the executor that did the load is shut down once the
 * result is delivered, whether the load succeeded or failed.
 */
package emojifont

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/**
 * Forwards the load result to callback and then shuts the loading executor down.
 */
class ExecutorLoadCallback(
    @JvmField val callback: EmojiCompat.MetadataRepoLoaderCallback,
    @JvmField val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            // In finally, so the shutdown happens even when callback throws; that exception still
            // propagates.
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
