// Stands in for the measurement SDK's (Firebase Analytics) internal logger, stored values and session parts (short names J3.*): kept in memory, logged to android.util.Log.
package J3

import android.os.Bundle
import android.util.Log

/** One level of the SDK's logger. */
class S_2(private val priority: Int) {
    fun b(message: String?) {
        Log.println(priority, "FA", message.toString())
    }

    fun c(message: String?, arg: Any?) {
        b("$message: $arg")
    }

    fun a(arg1: Any?, message: String?, arg2: Any?) {
        b("$message: $arg1, $arg2")
    }

    fun d(message: String?, arg1: Any?, arg2: Any?, arg3: Any?) {
        b("$message: $arg1, $arg2, $arg3")
    }
}

/** The logger's levels as zzj() hands them out: o, p, q errors, r, s, t warnings, u info, v debug, w verbose. */
class LogLevels {
    @JvmField val o = S_2(Log.ERROR)
    @JvmField val p = S_2(Log.ERROR)
    @JvmField val q = S_2(Log.ERROR)
    @JvmField val r = S_2(Log.WARN)
    @JvmField val s = S_2(Log.WARN)
    @JvmField val t = S_2(Log.WARN)
    @JvmField val u = S_2(Log.INFO)
    @JvmField val v = S_2(Log.DEBUG)
    @JvmField val w = S_2(Log.VERBOSE)
}

/** A part of the SDK that logs. */
open class e0_2 {
    private val levels = LogLevels()

    fun zzj(): LogLevels = levels
}

/** A stored time or number. */
class b0_2 {
    private var value = 0L

    fun a(): Long = value

    fun b(newValue: Long) {
        value = newValue
    }
}

/** A stored flag: a sets it, b reads it. */
class StoredFlag {
    private var value = false

    fun a(newValue: Boolean) {
        value = newValue
    }

    fun b(): Boolean = value
}

/** A stored string: d reads it, e sets it. */
class StoredString {
    private var value: String? = null

    fun d(): String? = value

    fun e(newValue: String?) {
        value = newValue
    }
}

/** Configuration flags; W is the limit, in milliseconds, after which the last screen counts as old. */
object x_2 {
    const val W = 1800000L
}

/** Configuration lookups: t answers the flag's value (no remote configuration here). */
class Config {
    fun t(packageName: String?, flag: Long): Long = flag
}

/**
 * The stored values: v a new session is due, z the last activity time, A the session id, F the
 * first-open referrer, G the current screen, H when it was set.
 */
class a0_2 {
    @JvmField val v = StoredFlag()
    @JvmField val z = b0_2()
    @JvmField val A = b0_2()
    @JvmField val F = StoredString()
    @JvmField val G = StoredString()
    @JvmField val H = b0_2()

    /** True when more than the session timeout has passed since the last recorded activity. */
    fun s(timeMillis: Long): Boolean = timeMillis - z.a() > x_2.W
}

/** The SDK's worker; everything runs on the caller's thread here, so n has nothing to check. */
class i0_2 {
    fun n() {
    }
}

/** Events and user properties as they were logged; w drops the current session's events. */
class EventLog {
    @JvmField val userProperties = HashMap<String, Any?>()
    @JvmField val events = ArrayList<Pair<String, Bundle>>()

    fun u(timeMillis: Long, value: Any?, origin: String, name: String) {
        userProperties[name] = value
    }

    fun C(params: Bundle, origin: String, name: String, timeMillis: Long) {
        events.add(name to Bundle(params))
    }

    fun w() {
        events.clear()
    }
}

/** The measurement service: e tells whether it collects, b and d check that a part exists. */
class l0_2(private val enabled: Boolean) {
    @JvmField val p = a0_2()
    @JvmField val o = Config()
    @JvmField val r = i0_2()
    private val log = EventLog()

    fun e(): Boolean = enabled

    fun j(): EventLog = log

    companion object {
        @JvmStatic
        fun b(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }

        @JvmStatic
        fun d(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** The session tracker of service b. */
class r1_2(@JvmField val b: Any?) : e0_2() {
    fun n() {
    }

    fun u() {
    }

    fun l(): a0_2 = (b as l0_2).p

    fun o(): EventLog = (b as l0_2).j()
}
