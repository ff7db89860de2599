/*
 * Transactions follow SQLiteDatabase's order: begin, then markSuccessful only when the work
 * succeeded, then end in every case; end commits only when markSuccessful came first.
 */
package room

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase

/**
 * A SQLite database with the transaction and query calls the DAOs use.
 */
open class Database(@JvmField val db: SQLiteDatabase) {

    fun assertNotSuspending() {
    }

    fun begin() {
        db.beginTransaction()
    }

    fun markSuccessful() {
        db.setTransactionSuccessful()
    }

    fun end() {
        db.endTransaction()
    }

    fun query(query: BoundQuery): Cursor {
        // The cursor factory binds the query's arguments onto the compiled program, so no
        // selection arguments are passed here.
        return db.rawQueryWithFactory({ _, driver, editTable, program ->
            query.bindTo(program)
            SQLiteCursor(driver, editTable, program)
        }, query.sql, null, null)
    }
}
