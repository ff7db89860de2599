/*
 * Implements many callback interfaces in one class, and the mode fixed at construction picks the
 * branch each method runs. Each method reads mode on its own, so an instance is only meaningful
 * for the interface its mode was chosen for. For example, mode 0 changes only isSplashEnabled,
 * mode 2 only onApplyInsets, and modes 13, 14 and 20 only the Task-to-value then. Most branches
 * cast their argument to a concrete type, so using a mode with the wrong argument type fails with
 * a ClassCastException.
 */
package app.listeners

import android.content.Context
import android.database.Cursor
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import insets.InsetsListener
import insets.InsetsState
import app.auth.data.ResultFactory
import splash.SplashCondition
import store.StoreFunction
import transport.PayloadTransformer
import transport.ScheduleCallback

class MultiTaskCallback(val mode: Int) : StoreFunction, InsetsListener, OnCompleteListener<Any?>,
    LibraryVersionComponent.VersionExtractor<Any?>, OnFailureListener, PayloadTransformer,
    ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, SplashCondition, ScheduleCallback {

    /**
     * Takes no action on scheduling errors in any mode.
     */
    override fun onScheduled(e: Exception?) {
    }

    /**
     * Mode 15 and the fallback both serialize a message to bytes. Mode 1 instead reports whether
     * the cursor holds at least one row, so a count of 0 gives false. Any mode other than 1, 11
     * and 15 requires a PerfMetric.
     */
    override fun apply(o: Any?): Any? {
        when (mode) {
            15 -> return (o as MessagingClientEventExtension).toByteArray()
            11 -> {
                return DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)
            }

            1 -> { val cursor = o as Cursor
                return (cursor.count > 0)
            }

            else -> return (o as PerfMetric).toByteArray()
        }
    }

    /**
     * True only for mode 0; every other mode reports the splash as disabled.
     */
    override val isSplashEnabled: Boolean
        get() {
            when (mode) {
                0 -> {
                return true
                     }
                else
                    -> return false
            }
        }

    /**
     * The argument must be a Context. Modes 6, 7 and 8 each use their own FirebaseCommonRegistrar
     * helper, and every other mode uses the remaining one.
     */
    override fun extract(o: Any?): String {
        var context = o as Context
        when (mode) {
            6 -> return FirebaseCommonRegistrar.c(context)
            7 -> return FirebaseCommonRegistrar.b(context)
            8 -> return FirebaseCommonRegistrar.d(context)
            else -> return FirebaseCommonRegistrar.a(context)
        }
    }

    /**
     * Both branches pad the view by the insets at index 7 and differ only in what they return.
     * Mode 2 returns the incoming insets unchanged, while other modes return InsetsState.CONSUMED.
     */
    override fun onApplyInsets(view: View, windowInsets: InsetsState): InsetsState {
        when (mode) {
            2 -> {
            // 7: system bars
            var insets = windowInsets.impl.getInsets(7)
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            return windowInsets
            }
            else -> { val systemBars = windowInsets.impl.getInsets(7)
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return InsetsState.CONSUMED
            }
        }

    }

    /**
     * Does nothing for any mode.
     */
    override fun onComplete(flow: Task<Any?>) {

    }

    /**
     * Mode 10 passes the exception to FirebaseCrashlytics; every other mode converts it with
     * ResultFactory.fromException.
     */
    override fun onFailure(e: Exception) {
        when (mode) {
            10 -> { FirebaseCrashlytics.a(e)
            return
            }
            else -> {
                ResultFactory.fromException(e)
                return
            }

        }
    }

    /**
     * Mode 17 takes a ConfigContainer, while mode 18 and every other mode take a
     * ConfigFetchHandler.FetchResponse. Each result is cast unchecked to Task<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(verified: Any?): Task<Any?> {
       when (mode) {
            17 -> { return FirebaseRemoteConfig.c(
                (verified as ConfigContainer)
            ) as Task<Any?>
           }
           18 -> { return FirebaseRemoteConfig.e(
               (verified as ConfigFetchHandler.FetchResponse)
           ) as Task<Any?>
           }
           else
           -> return FirebaseRemoteConfig.f(
           (verified as ConfigFetchHandler.FetchResponse)
           ) as Task<Any?>
        }

    }

    override fun then(result: Task<Any?>): Any? {
        when (mode) {
            14 -> { return FcmBroadcastProcessor.c(result)
            }
            13 -> { return FcmBroadcastProcessor.d(result)
            }
            // An ApiException with status code 16 is logged as a warning and turned into a null
            // result. Any other outcome reads result.result, which throws if the task failed.
            20 -> { var exception = result.exception
                if (exception is com.google.android.gms.common.api.ApiException && exception.statusCode == 16) {
                    Log.w(
                        "AuthUI",
                        "Could not disable auto-sign in, maybe there are no SmartLock accounts available?",
                        exception
                    )
                    return null
                } else {
                    return result.result as Void?
                }
            }
        }
            // Only modes other than 13, 14 and 20 reach this point, since those return inside the
            // when. A failed task is passed on as a failed Task with the same exception. A
            // successful one must hold a list, and its first element becomes the result: a list of
            // two ids yields the first id, and an empty list yields null.
            var task: Task<String?>
            if (!result.isSuccessful) {
                task = Tasks.forException(result.exception!!)
            } else {
                val ids = result.result as List<*>
                task =
                    if (ids.isNotEmpty()) Tasks.forResult(ids[0] as String?) else Tasks.forResult(
                        null
                    )
            }
            return task

    }

    /**
     * Ignores mode and always passes the entry to ImmutableSortedMap.Builder.a.
     */
    override fun translate(pair: Any?): Any? {
        val entry = pair
        return ImmutableSortedMap.Builder.a(entry)
    }


}
