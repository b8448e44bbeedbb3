/*
 * Room database holding the tasks table at schema version 2, with a migration from version 1 that
 * adds the order column.
 */
package com.obrinix.work.dorro.timetracker.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao
import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity

@Database(
    entities = [TaskEntity::class],
    version = 2
)
abstract class TaskDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

}

// Adds the `order` column to existing task rows
val migration1To2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Backquotes are required because order is an SQL keyword; DEFAULT 0 NOT NULL fills
        // existing rows and matches the entity's defaultValue.
        database.execSQL("ALTER TABLE tasks ADD COLUMN `order` INTEGER DEFAULT 0 NOT NULL")
    }
}
