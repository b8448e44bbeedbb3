package com.obrinix.work.dorro.timetracker.di

import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {
  /**
   * Taken from the singleton database, so all consumers share one DAO.
   */
  @Provides
  @Singleton
  fun providesTaskDao(taskDatabase: TaskDatabase): TaskDao = taskDatabase.taskDao()
}
