package com.obrinix.work.dorro.timetracker.data.tasks

import kotlinx.coroutines.flow.Flow

/**
 * Storage-independent task access. AppModule binds it to DatabaseTaskRepositoryImpl as a
 * singleton.
 */
interface TaskRepository {
  /**
   * Adds a task to the repository
   */
  suspend fun addTask(task: Task)

  /**
   * Returns all tasks from the repository in a Flow
   */
  fun getAllTasks(): Flow<List<Task>>

  /**
   * Deletes a Task from the repository
   */
  suspend fun deleteTask(task: Task)

  /**
   * Updates a Task in the Repository
   */
  suspend fun updateTask(task: Task)

  /**
   * Updates the entire list of tasks at once
   */
  suspend fun updateTaskList(list: List<Task>)
}
