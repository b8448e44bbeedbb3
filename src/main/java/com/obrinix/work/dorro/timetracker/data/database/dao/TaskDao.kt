/*
 * Room data access for tasks: a live sorted query plus insert-or-replace, delete and update
 * operations.
 */
package com.obrinix.work.dorro.timetracker.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {

    /**
     * Undone tasks (done stored as 0) sort first, and within each group higher order values come
     * earlier.
     */
    @Query("Select * from tasks order by done asc, `order` desc")
    fun getTasksOrderedByUndoneFirst(): Flow<List<TaskEntity>>

    /**
     * REPLACE makes insert act as an upsert, overwriting any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTask(taskEntity: TaskEntity)

    @Delete
    suspend fun deleteTask(taskEntity: TaskEntity)

    @Update
    fun updateTask(toTaskEntity: TaskEntity): Int

    @Update
    fun updateTasksList(items: List<TaskEntity>)
}
