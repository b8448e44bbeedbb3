/*
 * Exposes the TaskDao from the singleton TaskDatabase that AppModule provides, so every injected
 * DAO comes from that one database instance.
 */
package com.obrinix.work.dorro.timetracker.di

import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
  @Provides
  @Singleton
  fun providesTaskDao(taskDatabase: TaskDatabase): TaskDao = taskDatabase.taskDao()
}
