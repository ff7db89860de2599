/*
 * Creates its three tables as soon as it is constructed; IF NOT EXISTS lets an existing file keep
 * its rows.
 */
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase
import room.Database

/**
 * WorkManager's database: the Dependency, Preference and WorkName tables.
 */
class WorkDatabase_Impl(db: SQLiteDatabase) : Database(db) {
    init {
        // The pair key allows each prerequisite only once per work_spec_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`))")
    }
}
