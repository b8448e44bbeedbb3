/*
 * Hilt module whose providers are scoped to the singleton component, so each binding is created
 * once and shared across the app. It maps the TaskRepository and SettingsRepository interfaces to
 * their concrete implementations and builds the Room TaskDatabase. DatabaseModule gets the TaskDao
 * from that database, and DatabaseTaskRepositoryImpl needs that DAO.
 */
package com.obrinix.work.dorro.timetracker.di

import android.content.Context

import androidx.room.Room

import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationController
import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationControllerImpl
import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.database.migration1To2
import com.obrinix.work.dorro.timetracker.data.settings.SettingsRepository
import com.obrinix.work.dorro.timetracker.data.settings.SettingsSharedPrefsRepositoryImpl
import com.obrinix.work.dorro.timetracker.data.tasks.DatabaseTaskRepositoryImpl
import com.obrinix.work.dorro.timetracker.data.tasks.TaskRepository
import com.obrinix.work.dorro.timetracker.util.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

  /**
   * Hilt builds the impl through its injected constructor, so this binding depends on the TaskDao
   * provider in DatabaseModule.
   */
  @Provides
  @Singleton
  fun providesTaskRepository(impl: DatabaseTaskRepositoryImpl): TaskRepository = impl

  /**
   * Takes the application context, which lives as long as this singleton, rather than the context
   * of a single activity.
   */
  @Provides
  @Singleton
  fun providesSettingsSharedPrefs(
    @ApplicationContext context: Context
  ): SettingsRepository = SettingsSharedPrefsRepositoryImpl(context)

  /**
   * Changing DATABASE_NAME would open a new, empty file. Room refuses to open an older schema
   * without a matching migration, hence migration1To2.
   */
  @Provides
  @Singleton
  fun providesRoomDatabase(
    @ApplicationContext context: Context
  ): TaskDatabase {
    return Room.databaseBuilder(
      context,
      TaskDatabase::class.java,
      Constants.DATABASE_NAME
    )
      .addMigrations(migration1To2)
      .build()
  }

  @Provides
  @Singleton
  fun providesSoundNotificationController(
    @ApplicationContext context: Context
  ): SoundNotificationController {
    // Also built with the application context, as one instance for the whole app.
    return SoundNotificationControllerImpl(context)
  }
}
