/*
 * Supplies EmojiCompat with an emoji font fetched from a font provider. load stores a callback
 * that forwards to EmojiCompat's callback, passing on the repo field of the result. It then makes
 * sure an executor exists and queues the fetch. fetchFont returns the first font the provider
 * offers, and cleanup drops the callback and any executor made here. load and cleanup share lock,
 * so the two cannot interleave.
 */
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat
import app.listeners.DispatchRunnable
import metadata.EmojiMetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Loads the emoji font named by request through the font provider; DispatchRunnable kind 13 does
 * the fetch on executor.
 */
class FontMetadataLoader(context: Context, @JvmField val request: FontRequest) : EmojiCompat.MetadataRepoLoader {

    interface LoadCallback {
        fun onLoaded(repo: EmojiMetadataRepo)

        fun onFailed(throwable: Throwable?)
    }

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val lock = Any()

    @JvmField
    var callback: LoadCallback? = null

    @JvmField
    var executor: Executor? = null

    private var ownExecutor: ThreadPoolExecutor? = null

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        synchronized(lock) {
            callback = object : LoadCallback {
                override fun onLoaded(repo: EmojiMetadataRepo) = loaderCallback.onLoaded(repo.repo)

                override fun onFailed(throwable: Throwable?) = loaderCallback.onFailed(throwable)
            }
            // Built only when no executor was set; core size 0 and a 15-second keep-alive let its
            // single thread end when idle.
            val runner = executor ?: java.util.concurrent.ThreadPoolExecutor(
                0, 1, 15L, java.util.concurrent.TimeUnit.SECONDS, java.util.concurrent.LinkedBlockingDeque()
            ).also {
                it.allowCoreThreadTimeOut(true)
                ownExecutor = it
                // Stored in both fields, so the next load reuses it and cleanup shuts down only a
                // pool made here, never one a caller supplied.
                executor = it
            }
            runner.execute(DispatchRunnable(this, 13))
        }
    }

    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            // Any status other than STATUS_OK, or an empty font list, becomes an exception for the
            // caller to handle.
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        val fonts = result.fonts
        if (fonts == null || fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    fun cleanup() {
        synchronized(lock) {
            callback = null
            ownExecutor?.shutdown()
            ownExecutor = null
            executor = null
        }
    }

}
