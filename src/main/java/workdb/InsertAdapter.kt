/*
 * Inserts one two-column Record into the table that variant picks. Each insert compiles a new
 * statement from the sql property and closes it even when binding or executing throws.
 */
package workdb

import room.Database

/**
 * Variant 0 inserts into Dependency, 1 into Preference and 3 into WorkName.
 */
class InsertAdapter(@JvmField val database: Database, @JvmField val variant: Int) {

    val sql: String
        get() = when (variant) {
            // Unlike the IGNORE of the other tables, REPLACE lets a second insert that clashes on
            // a unique key overwrite the stored long_value.
            1 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
            3 -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
            else -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        }

    fun insert(record: Record) {
        val statement = database.db.compileStatement(sql)
        try {
            statement.bindString(1, record.first)
            // A Number is stored as a long, so a Double 2.7 becomes 2; null becomes SQL NULL;
            // anything else is stored as its toString text.
            when (val second = record.second) {
                null -> statement.bindNull(2)
                is Number -> statement.bindLong(2, second.toLong())
                else -> statement.bindString(2, second.toString())
            }
            statement.executeInsert()
        } finally {
            statement.close()
        }
    }
}
