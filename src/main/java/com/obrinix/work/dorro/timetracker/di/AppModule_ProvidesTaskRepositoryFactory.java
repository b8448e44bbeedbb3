/*
 * Exposes a TaskRepository to Dagger by passing a DatabaseTaskRepositoryImpl to
 * AppModule.providesTaskRepository. The types shown form a chain: TaskRepository needs
 * DatabaseTaskRepositoryImpl, which needs TaskDao, which needs TaskDatabase, which needs Context.
 * Asking for a repository therefore can pull in every step of that chain.
 */
package com.obrinix.work.dorro.timetracker.di;

import com.obrinix.work.dorro.timetracker.data.tasks.DatabaseTaskRepositoryImpl;
import com.obrinix.work.dorro.timetracker.data.tasks.TaskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTaskRepositoryFactory implements Factory<TaskRepository> {
  private final AppModule module;

  private final Provider<DatabaseTaskRepositoryImpl> implProvider;

  public AppModule_ProvidesTaskRepositoryFactory(AppModule module,
      Provider<DatabaseTaskRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TaskRepository get() {
    // The implementation is fetched only when a TaskRepository is requested, so nothing further
    // down the chain is built before then.
    return providesTaskRepository(module, implProvider.get());
  }

  public static AppModule_ProvidesTaskRepositoryFactory create(AppModule module,
      Provider<DatabaseTaskRepositoryImpl> implProvider) {
    return new AppModule_ProvidesTaskRepositoryFactory(module, implProvider);
  }

  public static TaskRepository providesTaskRepository(AppModule instance,
      DatabaseTaskRepositoryImpl impl) {
    // A null result from the module method becomes a NullPointerException here, so callers always
    // get a non-null TaskRepository.
    return Preconditions.checkNotNullFromProvides(instance.providesTaskRepository(impl));
  }
}
