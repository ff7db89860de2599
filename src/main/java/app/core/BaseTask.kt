/*
 * Wraps one untyped payload and an integer type code, both chosen by the constructor: 2 for an
 * AppState, 5 for the TaskRecord inside a TaggedDelegate, 6 for an o_2 client, and the given code
 * for raw args. An Int-only build gives a null payload for 3 and an empty ArrayDeque sized 20
 * otherwise. Every accessor casts payload to the kind it needs, so a method only works on an
 * instance built with the matching constructor and otherwise throws ClassCastException. The
 * AppState getters hand out its services, some after a check call on AppState, and execute()
 * drives run() while recording the outcome on the TaskRecord.
 */
package app.core

import analytics.Analytics
import app.delegate.TaggedDelegate
import com.google.android.gms.common.internal.Preconditions
import com.onesignal.B1_2
import com.onesignal.o_2
import connection.ConnectionHolder
import connection.ConnectionSink
import connection.Dispatchable
import connection.RequestContext
import connection.ResponseSink
import net.lingala.zip4j.exception.ZipException
import imaging.ImageLoader
import com.airbnb.lottie.value.Keyframe
import observe.Observable
import org.json.JSONObject
import progress.TaskRecord
import net.lingala.zip4j.progress.ProgressMonitor
import state.AppState
import state.Lifecycle
import state.Preferences
import state.ResourceBundle
import state.Store
import state.Tracker
import state.Transport
import util.Defaults
import android.content.Context
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays

abstract class BaseTask : Dispatchable, Lifecycle, Observable {

    val type: Int
    var payload: Any?

    constructor(sub: AppState) {
        type = 2
        Preconditions.checkNotNull(sub)
        payload = sub
    }

    constructor(args: Any?, code: Int) {
        type = code
        payload = args
    }

    constructor(e: TaggedDelegate) {
        type = 5
        payload = e.delegate as TaskRecord
    }

    constructor(client: o_2) {
        type = 6
        payload = client
    }

    constructor(task: Int) {
        type = task
        when (task) {
            3 -> payload = null
            else -> {
                val id = Defaults.CHARS
                payload = ArrayDeque<QueuedTask>(20)
            }
        }
    }

    override fun getItems() = payload as List<Keyframe<*>>

    override fun isDone(): Boolean {
        val items = payload as List<Keyframe<*>>
        // Done when there are no keyframes or a single static one; e.g. one keyframe with isStatic
        // true gives true, and two keyframes give false.
        return items.isEmpty() || (items.size == 1 && items[0].isStatic)
    }

    @Throws(ZipException::class)
    fun execute(task: BaseTask) {
        val rec = payload as TaskRecord
        // Timestamps are zeroed before each run; getStatus() is called next but its returned task
        // is not kept.
        rec.startedAt = 0L
        rec.endedAt = 0L
        getStatus()
        try {
            run(task, rec)
            rec.result = ProgressMonitor.Result.SUCCESS
        } catch (e: ZipException) {
            rec.result = ProgressMonitor.Result.ERROR
            throw e
        } catch (e: Exception) {
            rec.result = ProgressMonitor.Result.ERROR
            throw ZipException(e)
        }
    }

    abstract fun getStatus(): ProgressMonitor.Task

    @Throws(IOException::class)
    abstract fun run(task: BaseTask, record: TaskRecord)

    override fun createSession(request: RequestContext): ResponseSink {
        val h = payload as ConnectionHolder
        // The holder in payload is wrapped in a new ConnectionSink for each session, and the
        // request argument is not used.
        return ConnectionSink(h, 2)
    }

    abstract fun handleResponse(json: JSONObject, handler: B1_2)

    override fun getContext(): Context = (payload as AppState).context

    override fun getAnalytics(): Analytics = (payload as AppState).analytics

    override fun getCache(): ImageLoader = (payload as AppState).imageLoader

    override fun getTracker(): Tracker {
        val tracker = (payload as AppState).tracker
        AppState.checkActive(tracker)
        return tracker
    }

    override fun getTransport(): Transport {
        val transport = (payload as AppState).transport
        AppState.checkActive(transport)
        return transport
    }

    fun getPreferences(): Preferences = (payload as AppState).preferences

    fun getStore(): Store {
        val store = (payload as AppState).store
        AppState.checkInitialized(store)
        return store
    }

    fun getResourceBundle(): ResourceBundle {
        val resourceBundle = (payload as AppState).resourceBundle
        AppState.checkInitialized(resourceBundle)
        return resourceBundle
    }

    // Keeps at most 20 pending entries; further ones are dropped.
    fun enqueue(req: QueuedTask) {
        val q = payload as ArrayDeque<QueuedTask>
        if (q.size < 20) q.offer(req)
    }

    fun close() {
        val transport = (payload as AppState).transport
        AppState.checkActive(transport)
        transport.close()
    }

    override fun toString(): String {
        return when (type) {
            // Type 7 prints its list payload as values=[...], or an empty string when the list is
            // empty; other types use the default text.
            7 -> {
                val sb = StringBuilder()
                val vals = payload as List<*>
                if (vals.isNotEmpty()) {
                    sb.append("values=")
                    sb.append(Arrays.toString(vals.toTypedArray()))
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
