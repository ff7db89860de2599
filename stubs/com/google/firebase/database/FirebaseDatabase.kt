// Stands in for Firebase Realtime Database: a working in-process database kept as JSON in the app's files dir.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File

/**
 * Holds the whole tree in memory and rewrites one JSON file under the app's files dir after each
 * write, on the writing thread; unlike Firebase, nothing is synced with a server or checked
 * against security rules.
 */
class FirebaseDatabase private constructor(val app: FirebaseApp) {

    private val file = File(app.applicationContext.filesDir, "firebase-database-" + app.name.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".json")
    private var root: Any? = load()
    private val valueListeners = ArrayList<Pair<String, ValueEventListener>>()
    private val childListeners = ArrayList<Pair<String, ChildEventListener>>()
    internal val mainHandler = Handler(Looper.getMainLooper())

    val reference: DatabaseReference
        get() = DatabaseReference(this, "")

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, normalize(path))

    private fun load(): Any? {
        // Data is read back from disk on every start, whereas Firebase keeps data on disk only
        // once setPersistenceEnabled(true) is called.
        if (!file.exists()) return null
        return DataValues.normalize(gson.fromJson(file.readText(), Any::class.java))
    }

    private fun save() {
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(root))
    }

    @Synchronized
    internal fun read(path: String): Any? = DataValues.copy(DataValues.at(root, segments(path)))

    /** Writes value at path, persists the tree and tells the listeners whose data changed. */
    @Synchronized
    internal fun write(path: String, value: Any?) {
        val before = DataValues.copy(root)
        root = DataValues.put(root, segments(path), DataValues.normalize(value))
        save()
        notifyListeners(before, root)
    }

    @Synchronized
    internal fun addValueListener(path: String, listener: ValueEventListener) {
        valueListeners.add(Pair(path, listener))
        val snapshot = DataSnapshot(DatabaseReference(this, path), read(path))
        mainHandler.post { listener.onDataChange(snapshot) }
    }

    @Synchronized
    internal fun addChildListener(path: String, listener: ChildEventListener) {
        childListeners.add(Pair(path, listener))
        val ref = DatabaseReference(this, path)
        val children = DataValues.children(read(path))
        mainHandler.post {
            var previous: String? = null
            for ((key, value) in children) {
                listener.onChildAdded(DataSnapshot(ref.child(key), value), previous)
                previous = key
            }
        }
    }

    @Synchronized
    internal fun removeListener(listener: Any) {
        valueListeners.removeAll { it.second === listener }
        childListeners.removeAll { it.second === listener }
    }

    private fun notifyListeners(before: Any?, after: Any?) {
        for ((path, listener) in ArrayList(valueListeners)) {
            val old = DataValues.at(before, segments(path))
            val new = DataValues.at(after, segments(path))
            if (old != new) {
                val snapshot = DataSnapshot(DatabaseReference(this, path), DataValues.copy(new))
                mainHandler.post { listener.onDataChange(snapshot) }
            }
        }
        for ((path, listener) in ArrayList(childListeners)) {
            val old = DataValues.children(DataValues.at(before, segments(path)))
            val new = DataValues.children(DataValues.at(after, segments(path)))
            if (old == new) continue
            val ref = DatabaseReference(this, path)
            val events = ArrayList<() -> Unit>()
            var previous: String? = null
            for ((key, value) in new) {
                val snapshot = DataSnapshot(ref.child(key), DataValues.copy(value))
                val previousKey = previous
                if (!old.containsKey(key)) {
                    events.add { listener.onChildAdded(snapshot, previousKey) }
                } else if (old[key] != value) {
                    events.add { listener.onChildChanged(snapshot, previousKey) }
                }
                previous = key
            }
            for ((key, value) in old) {
                if (!new.containsKey(key)) {
                    val snapshot = DataSnapshot(ref.child(key), DataValues.copy(value))
                    events.add { listener.onChildRemoved(snapshot) }
                }
            }
            mainHandler.post { events.forEach { it() } }
        }
    }

    companion object {
        private val gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseDatabase {
            synchronized(instances) {
                return instances.getOrPut(app.name) { FirebaseDatabase(app) }
            }
        }

        internal fun normalize(path: String): String = segments(path).joinToString("/")

        internal fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
    }
}
