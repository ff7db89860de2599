package picker

import android.database.Cursor
import metrics.DropReason
import reporting.MetricsBuilder

/**
 * A cursor function; [kind] 3 reads the dropped-event rows (log_source, reason, count) into
 * [counts], one list of reason/count pairs per log source, and builds the report with them.
 */
class TaggedFunction(val store: Any?, val counts: HashMap<Any?, Any?>, val builder: MetricsBuilder, val kind: Int) :
    (Cursor) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            val source = cursor.getString(0)
            val reason = DropReason.values().firstOrNull { it.number == cursor.getInt(1) } ?: DropReason.REASON_UNKNOWN
            val drops = counts.getOrPut(source) { ArrayList<Pair<DropReason, Long>>() } as MutableList<Pair<DropReason, Long>>
            drops.add(reason to cursor.getLong(2))
        }
        for ((source, drops) in counts) {
            builder.logSourceMetrics.add(source to drops)
        }
        return builder.build()
    }
}
