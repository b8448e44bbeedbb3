/*
 * Supplies a TaskDao to Dagger by passing a TaskDatabase from taskDatabaseProvider to
 * DatabaseModule.providesTaskDao. get() pulls the database only when a DAO is requested. The
 * static helper lets callers with a module and a database skip the factory.
 */
package com.obrinix.work.dorro.timetracker.di;

import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase;
import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesTaskDaoFactory implements Factory<TaskDao> {
  private final DatabaseModule module;

  private final Provider<TaskDatabase> taskDatabaseProvider;

  public DatabaseModule_ProvidesTaskDaoFactory(DatabaseModule module,
      Provider<TaskDatabase> taskDatabaseProvider) {
    this.module = module;
    this.taskDatabaseProvider = taskDatabaseProvider;
  }

  @Override
  public TaskDao get() {
    // Whether repeated calls share one database depends on how taskDatabaseProvider is scoped,
    // since this class holds no instance of its own.
    return providesTaskDao(module, taskDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesTaskDaoFactory create(DatabaseModule module,
      Provider<TaskDatabase> taskDatabaseProvider) {
    return new DatabaseModule_ProvidesTaskDaoFactory(module, taskDatabaseProvider);
  }

  public static TaskDao providesTaskDao(DatabaseModule instance, TaskDatabase taskDatabase) {
    // checkNotNullFromProvides turns a null DAO from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTaskDao(taskDatabase));
  }
}
