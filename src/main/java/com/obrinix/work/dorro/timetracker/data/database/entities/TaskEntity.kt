/*
 * Room row for the tasks table; id 0 lets Room assign a key on insert, and order defaults to 0 to
 * match the migration.
 */
package com.obrinix.work.dorro.timetracker.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "time") val time: Int,
    @ColumnInfo(name = "done") var done: Boolean,
    @ColumnInfo(name = "order", defaultValue = "0") var order: Int = 0
)
