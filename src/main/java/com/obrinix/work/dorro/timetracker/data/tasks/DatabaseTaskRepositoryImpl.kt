/*
 * Adapts the TaskDao to the TaskRepository interface: each call converts between Task and the
 * database entity with toTaskEntity or toTask, then hands the work to one DAO method.
 */
package com.obrinix.work.dorro.timetracker.data.tasks

import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao
import com.obrinix.work.dorro.timetracker.util.toTask
import com.obrinix.work.dorro.timetracker.util.toTaskEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatabaseTaskRepositoryImpl @Inject constructor(
  private val dao: TaskDao
) : TaskRepository {
  override suspend fun addTask(task: Task) = dao.upsertTask(task.toTaskEntity())

  /**
   * Each list the DAO emits is turned into Tasks in the same order, and an empty emission becomes
   * an empty list.
   */
  override fun getAllTasks(): Flow<List<Task>> =
    dao.getTasksOrderedByUndoneFirst()
      .map {
        if (it.isNotEmpty()) {
          it.map { task -> task.toTask() }
        } else emptyList()
      }

  override suspend fun deleteTask(task: Task) = dao.deleteTask(task.toTaskEntity())

  override suspend fun updateTask(task: Task) {
    dao.updateTask(task.toTaskEntity())
  }

  override suspend fun updateTaskList(list: List<Task>) {
    dao.updateTasksList(list.map { it.toTaskEntity() })
  }
}
