/*
 * Supplies a TaskDatabase to Dagger by handing a Context from contextProvider to
 * AppModule.providesRoomDatabase. get() resolves the Context only when a database is requested.
 * The static providesRoomDatabase lets callers that already hold the module and a Context skip the
 * factory object.
 */
package com.obrinix.work.dorro.timetracker.di;

import android.content.Context;

import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRoomDatabaseFactory implements Factory<TaskDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesRoomDatabaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskDatabase get() {
    // The Context is fetched here rather than in the constructor, so building the factory never
    // touches the Context provider.
    return providesRoomDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvidesRoomDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesRoomDatabaseFactory(module, contextProvider);
  }

  public static TaskDatabase providesRoomDatabase(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing database fails at this point instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesRoomDatabase(context));
  }
}
