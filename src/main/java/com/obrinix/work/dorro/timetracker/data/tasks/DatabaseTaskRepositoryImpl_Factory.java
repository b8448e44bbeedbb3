/*
 * Builds a DatabaseTaskRepositoryImpl for the Dagger graph from a TaskDao that is pulled out of
 * the stored provider each time get() runs.
 */
package com.obrinix.work.dorro.timetracker.data.tasks;

import com.obrinix.work.dorro.timetracker.data.database.dao.TaskDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseTaskRepositoryImpl_Factory implements Factory<DatabaseTaskRepositoryImpl> {
  private final Provider<TaskDao> daoProvider;

  public DatabaseTaskRepositoryImpl_Factory(Provider<TaskDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DatabaseTaskRepositoryImpl get() {
    // newInstance always calls the constructor, so every get() returns a distinct repository, even
    // if the provider hands back the same TaskDao each time.
    return newInstance(daoProvider.get());
  }

  public static DatabaseTaskRepositoryImpl_Factory create(Provider<TaskDao> daoProvider) {
    return new DatabaseTaskRepositoryImpl_Factory(daoProvider);
  }

  public static DatabaseTaskRepositoryImpl newInstance(TaskDao dao) {
    return new DatabaseTaskRepositoryImpl(dao);
  }
}
