/*
 * One Runnable that chooses among several deferred actions by taskId and casts its two inputs from
 * firstArg and secondArg. The actions load an image into an activity with Glide, deliver a
 * retrieved typeface to a font callback, and apply a fragment operation's final state. Others
 * finish a scheduled job, pass both arguments to static methods on Firebase classes, or run a
 * queued runnable before scheduling the next one on a serial executor. A wrong argument type for
 * the chosen task fails with ClassCastException when run, not at construction.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.fragment.app.SpecialEffectsOperation
import androidx.fragment.app.SpecialEffectsContainer
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import java.util.ArrayList

class TaskRunnable : Runnable {
    @JvmField
    val taskId: Int
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?

    @Suppress("UNCHECKED_CAST")
    override fun run() {

        // IDs 0 to 8 each have a fixed action, and any other ID is handled as a serial-executor
        // step.
        when(taskId) {
            1 -> {
                val path = firstArg as String
                val activity = secondArg as CategoryListActivity
                // Logs the path before the request starts. Glide completes the load into the
                // activity's image view asynchronously.
                Log.d("MYTAG", "onImageReady: ${path}")
                Glide.with(activity)
                    .asDrawable()
                    .load(path)
                    .into(activity.binding.imageView)
            }
            2 -> {
                val consumer = firstArg as ResourcesCompat.FontCallback
                val typeface = secondArg as Typeface
                consumer.onFontRetrieved(typeface)
            }
            3 -> {
                val fragmentStateList = firstArg as ArrayList<SpecialEffectsOperation>
                val fragmentStateManager = secondArg as SpecialEffectsOperation
                // The contains check applies the operation at most once: a later run finds it
                // already removed and does nothing.
                if (fragmentStateList.contains(fragmentStateManager)) {
                    fragmentStateList.remove(fragmentStateManager)
                    val view = fragmentStateManager.fragment.view
                    // Throws NullPointerException if the fragment has no view at this point.
                    fragmentStateManager.finalState.applyState(view!!)
                }
            }
            4 -> UserMetadata.b(
                firstArg as UserMetadata,
                secondArg as List<Nothing>
            )


            5 -> AndroidAppCheckTokenProvider.f(
                firstArg as TokenProvider.TokenChangeListener,
                secondArg as AppCheckTokenResult?
            )

            6 -> AndroidAuthTokenProvider.c(
                firstArg as TokenProvider.TokenChangeListener,
                secondArg as InternalTokenResult?
            )

            7 -> DeviceCacheManager.a(
                firstArg as DeviceCacheManager,
                secondArg as Context
            )

            8 -> AppStartTrace.a(
                firstArg as AppStartTrace,
                secondArg as TraceMetric.Builder
            )

            // Passing false for rescheduling tells the scheduler that the job is finished and
            // should not be retried.
            0 -> {
                run {
                    val jobId = firstArg as JobInfoSchedulerService
                    val jobParameters = secondArg as JobParameters
                    jobId.jobFinished(jobParameters, false)
                }

            }

            else -> {
                val serialExecutor = firstArg as SerialExecutor
                val runnable = secondArg as Runnable
                // The finally block makes the executor move on to the next queued task even if
                // this one throws, so a failure does not stall the queue.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
        }

    }

    constructor(taskId: Int, firstArg: Any?, secondArg: Any?) {
        this.taskId = taskId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Builds task 3 directly from the operation list and the operation to apply.
     */
    constructor(fragmentStateList: ArrayList<SpecialEffectsOperation>, fragmentStateManager: SpecialEffectsOperation, controller: SpecialEffectsContainer) {
        this.taskId = 3
        this.firstArg = fragmentStateList
        this.secondArg = fragmentStateManager
    }
}
