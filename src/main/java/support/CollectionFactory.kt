package support

import com.google.gson.internal.LinkedTreeMap
import reflection.InstanceFactory
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * The default collection or map for a declared type with no no-arg constructor; kind picks which.
 */
class CollectionFactory(@JvmField val kind: Int) : InstanceFactory {
    override fun construct(): Any? = when (kind) {
        9 -> ConcurrentHashMap<Any?, Any?>()
        10 -> TreeMap<Any?, Any?>()
        11 -> LinkedHashMap<Any?, Any?>()
        12 -> LinkedTreeMap<String, Any?>()
        13 -> TreeSet<Any?>()
        14 -> LinkedHashSet<Any?>()
        15 -> ArrayDeque<Any?>()
        17 -> ConcurrentSkipListMap<Any?, Any?>()
        else -> ArrayList<Any?>()
    }
}
