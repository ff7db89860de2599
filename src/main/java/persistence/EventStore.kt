/*
 * Stores events for upload in SQLite and counts dropped events per log source and reason. The
 * constructor creates the five tables if they are absent. recordDropped adds to the drop counters,
 * and loadEvents reads the oldest events of one backend and priority.
 */
package persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.priority.EventPriority
import app.transport.EventContext
import app.events.PersistedEvent
import metrics.DropReason

/** The SQLite store of events waiting for upload. */
class EventStore(val database: SQLiteDatabase, val clock: Clock, val config: Config) {

    fun interface Clock {
        fun getTime(): Long
    }

    class Config(val loadBatchSize: Int, val maxEventAge: Long)

    /**
     * IF NOT EXISTS keeps existing tables and rows, so building a store on a database that already
     * has them changes nothing.
     */
    init {
        database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)")
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))")
        database.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)")
    }

    fun getDb(): SQLiteDatabase = database

    /**
     * Adds count to the row for this source and reason, inserting the row the first time; counts
     * of 2 then 3 leave 5. A null transport name records nothing.
     */
    fun recordDropped(count: Long, reason: DropReason, transportName: String?) {
        val source = transportName ?: return
        val args = arrayOf(source, reason.number.toString())
        // The table's primary key is (log_source, reason), so at most one row matches.
        val exists = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args).use { it.moveToFirst() }
        if (exists) {
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, source, reason.number)
            )
        } else {
            val values = ContentValues()
            values.put("log_source", source)
            values.put("reason", reason.number)
            values.put("events_dropped_count", count)
            database.insert("log_event_dropped", null, values)
        }
    }

    /**
     * Widens an Int count for recordDropped.
     */
    fun recordLogEventDropped(count: Int, reason: DropReason, transportName: String?) = recordDropped(count.toLong(), reason, transportName)

    /**
     * Joins events to their context row and keeps those with the context's backend name and
     * priority ordinal, lowest _id first, at most limit rows. Each event gets an empty metadata
     * map.
     */
    fun loadEvents(db: SQLiteDatabase, context: EventContext, limit: Int): MutableList<PersistedEvent> {
        val list = ArrayList<PersistedEvent>()
        db.rawQuery(
            "SELECT e._id, e.transport_name, e.timestamp_ms, e.payload FROM events AS e, transport_contexts AS t WHERE e.context_id = t._id AND t.backend_name = ? AND t.priority = ? ORDER BY e._id LIMIT ?",
            arrayOf(context.backendName, context.priority.ordinal.toString(), limit.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val record = PersistedEvent.Record(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), emptyMap())
                list.add(PersistedEvent(cursor.getLong(0), context, record))
            }
        }
        return list
    }

    companion object {
        /**
         * Formats numbers as an SQL list: [3, 7] gives (3,7), and an empty list gives (). A
         * non-number element throws ClassCastException.
         */
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(",", "(", ")") { (it as Number).toLong().toString() }

        /**
         * Closes the cursor even if function throws, and returns what function returned.
         */
        @JvmStatic
        fun withCursor(cursor: Cursor, function: (Cursor) -> Any?): Any? {
            try {
                return function(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
