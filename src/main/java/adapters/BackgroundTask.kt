/*
 * Dispatches on kind to one of ten jobs, casting arg1 to arg3 to the types that job expects. Kinds
 * 0 and 1 download a URL into a file and then fire a callback. The others hide a progress bar, end
 * a fragment view transition, pass their arguments to library helpers, or hand a loading executor
 * to an EmojiCompat config. The constructor gives no check that the arguments fit kind. A mismatch
 * surfaces as a ClassCastException only when run executes.
 */
package adapters

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import config.ConfigListener
import emojifont.ExecutorLoadCallback
import emoji.FontMetadataLoader
import emojiinit.EmojiLoadRequest
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor
import loading.LoadingBinding
import adapters.FontDownloadAction
import adapters.FontLoadCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback

// Runs one of several small tasks, picked by kind, with up to three arguments.
class BackgroundTask : Runnable {
    /**
     * Selects the branch in run; any value outside 0 through 8 falls into the emoji branch.
     */
    val kind: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Reorders its arguments so the string lands in arg1, the listener in arg2 and the container
     * in arg3, matching the casts in branch 8. For example, BackgroundTask(listener, "k",
     * container) ends up calling ConfigGetParameterHandler.a(listener, "k", container).
     */
    constructor(configContainer: ConfigListener, id: String, data: ConfigContainer) : this(id, configContainer, data, 8) {}

    override fun run() {
        when(kind) {
            0 -> {
                val decodeUrl = arg1 as String
                val destinationFile = arg2 as File
                // An ActivityRunnable, so the follow-up work is posted to the UI thread rather
                // than run on this one.
                val requestCode = arg3 as ActivityRunnable

                // Download the url into the file, then notify
                try {
                    val inputStream = URL(decodeUrl).openConnection().getInputStream()
                    val outputStream = FileOutputStream(destinationFile)
                    // use closes the connection's stream and the file even if the copy throws, but a
                    // partially written file stays on disk.
                    outputStream.use { output ->
                        inputStream.use { it.copyTo(output) }
                    }
                    // Reached only after the whole copy succeeds; any exception above skips the
                    // callback.
                    requestCode()
                } catch (e: Exception) {
                    // Failures are only printed, so the caller gets no signal that the download
                    // did not happen.
                    e.printStackTrace()
                }
            }

            1 -> {
                val decodeUrl = arg1 as String
                val destinationFile = arg2 as File
                // Same download as kind 0, but the FontDownloadAction is invoked directly on
                // whatever thread runs this task.
                val requestCode = arg3 as FontDownloadAction

                try {
                    val inputStream = URL(decodeUrl).openConnection().getInputStream()
                    val outputStream = FileOutputStream(destinationFile)
                    outputStream.use { output ->
                        inputStream.use { it.copyTo(output) }
                    }
                    requestCode()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            2 -> {
                val binding = arg1 as LoadingBinding
                val positionCallback = arg2 as FontLoadCallback
                val holder = arg3 as RecyclerView.ViewHolder

                (binding.progressBar as ProgressBar).visibility = View.GONE
                // bindingAdapterPosition is RecyclerView.NO_POSITION when the holder is no longer
                // bound, and the callback receives that value unchanged.
                positionCallback.invoke(holder.bindingAdapterPosition)
            }

            3 -> {
                // Whatever the local names say, arg1 must be a SpecialEffectsContainer, arg2 a
                // View and arg3 a SpecialEffectInfo.
                val swipeRefreshLayout = arg1 as androidx.fragment.app.SpecialEffectsContainer
                val progress = arg2 as View
                val alert = arg3 as androidx.fragment.app.SpecialEffectInfo

                // The view's transition in the container is ended before the effect is marked
                // complete.
                swipeRefreshLayout.container.endViewTransition(progress)
                alert.completeSpecialEffect()
            }

            4 -> {
                val shareCount = arg1 as SessionManager
                val contentResolver = arg2 as Context
                val endIso = arg3 as PerfSession

                // Kinds 4 to 8 only unpack their arguments and forward them to static helpers in
                // the listed order.
                SessionManager.a(shareCount, contentResolver, endIso)
            }

            5 -> {
                val shareCount = arg1 as TransportManager
                val contentResolver = arg2 as GaugeMetric
                val endIso = arg3 as ApplicationProcessState

                // Kinds 5, 6 and 7 differ only in the metric type expected in arg2 and the helper
                // called.
                TransportManager.f(shareCount, contentResolver, endIso)
            }

            6 -> {
                val shareCount = arg1 as TransportManager
                val contentResolver = arg2 as TraceMetric
                val endIso = arg3 as ApplicationProcessState

                TransportManager.c(shareCount, contentResolver, endIso)
            }

            7 -> {
                val shareCount = arg1 as TransportManager
                val contentResolver = arg2 as NetworkRequestMetric
                val endIso = arg3 as ApplicationProcessState

                TransportManager.d(shareCount, contentResolver, endIso)
            }

            8 -> {
                val shareCount = arg1 as String
                val contentResolver = arg2 as ConfigListener
                val endIso = arg3 as ConfigContainer

                // Call order differs from storage order: the listener from arg2 goes first, then
                // the string from arg1.
                ConfigGetParameterHandler.a(contentResolver, shareCount, endIso)
            }

            else -> {
                val emojiRequest = arg1 as EmojiLoadRequest
                val loaderCallback = arg2 as MetadataRepoLoaderCallback
                val loadingExecutor = arg3 as ThreadPoolExecutor

                try {
                    // create returns null when no emoji font provider is found, and that null is
                    // turned into an exception so the catch below reports it.
                    val emojiConfig = androidx.emoji2.text.DefaultEmojiCompatConfig.create(emojiRequest.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // On success the only step is assigning the executor; loaderCallback is not
                    // called here.
                    emojiConfig.setLoadingExecutor(loadingExecutor)
                } catch (t: Throwable) {
                    // Any failure is reported to loaderCallback, and the executor is shut down so it
                    // accepts no further tasks.
                    loaderCallback.onFailed(t)
                    loadingExecutor.shutdown()
                }
            }
        }
    }
}
