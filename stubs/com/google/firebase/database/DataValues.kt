// Part of the Firebase Realtime Database stand-in: the JSON-like tree (maps, lists as maps, Long/Double/String/Boolean leaves).
package com.google.firebase.database

import com.google.gson.Gson
import java.util.TreeMap

internal object DataValues {
    private val gson = Gson()

    /** Maps become sorted maps (empty ones vanish), lists become index-keyed maps, whole numbers Long. */
    fun normalize(value: Any?): Any? = when (value) {
        null -> null
        is Map<*, *> -> {
            val map = TreeMap<String, Any?>()
            for ((k, v) in value) {
                val n = normalize(v)
                if (n != null) map[k.toString()] = n
            }
            if (map.isEmpty()) null else map
        }
        is List<*> -> normalize(value.withIndex().associate { it.index.toString() to it.value })
        is Array<*> -> normalize(value.toList())
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Float, is Double -> {
            val d = (value as Number).toDouble()
            if (d == Math.floor(d) && !d.isInfinite() && Math.abs(d) < 9.0E15) d.toLong() else d
        }
        is String, is Boolean -> value
        is Char -> value.toString()
        else -> normalize(gson.fromJson(gson.toJsonTree(value), Map::class.java))
    }

    fun copy(value: Any?): Any? = if (value is Map<*, *>) {
        val map = TreeMap<String, Any?>()
        for ((k, v) in value) map[k as String] = copy(v)
        map
    } else value

    fun at(root: Any?, segments: List<String>): Any? {
        var node = root
        for (s in segments) {
            node = (node as? Map<*, *>)?.get(s) ?: return null
        }
        return node
    }

    fun put(root: Any?, segments: List<String>, value: Any?): Any? {
        if (segments.isEmpty()) return value
        val map = TreeMap<String, Any?>()
        if (root is Map<*, *>) for ((k, v) in root) map[k as String] = v
        val child = put(map[segments[0]], segments.subList(1, segments.size), value)
        if (child == null) map.remove(segments[0]) else map[segments[0]] = child
        return if (map.isEmpty()) null else map
    }

    @Suppress("UNCHECKED_CAST")
    fun children(value: Any?): Map<String, Any?> =
        if (value is Map<*, *>) LinkedHashMap(value as Map<String, Any?>) else emptyMap()

    /** The value as the app reads it: index-keyed maps 0..n-1 come back as lists. */
    fun toPlain(value: Any?): Any? {
        if (value !is Map<*, *>) return value
        val keys = value.keys.map { it as String }
        val indexes = keys.mapNotNull { it.toIntOrNull() }
        if (indexes.size == keys.size && indexes.isNotEmpty() && indexes.max() < 2 * keys.size) {
            val list = ArrayList<Any?>()
            for (i in 0..indexes.max()) list.add(toPlain(value[i.toString()]))
            return list
        }
        val map = HashMap<String, Any?>()
        for ((k, v) in value) map[k as String] = toPlain(v)
        return map
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> convert(value: Any?, valueType: Class<T>): T? {
        val plain = toPlain(value) ?: return null
        return when (valueType) {
            // A stored value of the wrong type fails here with ClassCastException, where Firebase
            // throws DatabaseException.
            java.lang.Long::class.java, java.lang.Long.TYPE -> (plain as Number).toLong() as T
            java.lang.Integer::class.java, Integer.TYPE -> (plain as Number).toInt() as T
            java.lang.Double::class.java, java.lang.Double.TYPE -> (plain as Number).toDouble() as T
            java.lang.Float::class.java, java.lang.Float.TYPE -> (plain as Number).toFloat() as T
            java.lang.String::class.java -> plain as T
            java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> plain as T
            Any::class.java, Map::class.java, List::class.java -> plain as T
            else -> gson.fromJson(gson.toJsonTree(plain), valueType)
        }
    }
}
