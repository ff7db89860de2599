// Stands in for Firebase Realtime Database's DatabaseReference: a path in the in-process database.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Each write lands at once in the local tree and returns an already finished Task; unlike
 * Firebase's atomic multi-path update, updateChildren writes entry by entry, so listeners are told
 * after each entry and may see in-between states.
 */
class DatabaseReference internal constructor(val database: FirebaseDatabase, internal val path: String) {

    val key: String?
        get() = if (path.isEmpty()) null else path.substringAfterLast('/')

    val parent: DatabaseReference?
        get() = if (path.isEmpty()) null else DatabaseReference(database, path.substringBeforeLast('/', ""))

    val root: DatabaseReference
        get() = DatabaseReference(database, "")

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, FirebaseDatabase.normalize("$path/$pathString"))

    fun push(): DatabaseReference = child(PushIds.next())

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return done()
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        for ((childPath, value) in update) database.write(FirebaseDatabase.normalize("$path/$childPath"), value)
        return done()
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addValueListener(path, listener)
        return listener
    }

    /** Reads the current value once and stops listening. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = DataSnapshot(this, database.read(path))
        database.mainHandler.post { listener.onDataChange(snapshot) }
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        database.addChildListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = database.removeListener(listener)

    fun removeEventListener(listener: ChildEventListener) = database.removeListener(listener)

    fun get(): Task<DataSnapshot> {
        val source = TaskCompletionSource<DataSnapshot>()
        source.setResult(DataSnapshot(this, database.read(path)))
        return source.task
    }

    /**
     * Runs handler.doTransaction on the current value and writes the result if it returns success;
     * onComplete follows on the main thread with the committed value.
     */
    fun runTransaction(handler: Transaction.Handler) {
        var error: DatabaseError? = null
        var committed = false
        var snapshot: DataSnapshot
        // doTransaction runs exactly once here, on the calling thread, while Firebase may call it
        // several times on its own thread.
        synchronized(database) {
            val data = MutableData(database.read(path), key)
            try {
                val result = handler.doTransaction(data)
                if (result.isSuccess) {
                    database.write(path, result.data)
                    committed = true
                }
            } catch (e: Throwable) {
                error = DatabaseError.fromException(e)
            }
            snapshot = DataSnapshot(this, database.read(path))
        }
        database.mainHandler.post { handler.onComplete(error, committed, snapshot) }
    }

    override fun toString(): String = "db:/$path"

    override fun equals(other: Any?): Boolean =
        other is DatabaseReference && other.database === database && other.path == path

    override fun hashCode(): Int = path.hashCode()

    private fun done(): Task<Void> {
        val source = TaskCompletionSource<Void>()
        source.setResult(null)
        return source.task
    }
}
