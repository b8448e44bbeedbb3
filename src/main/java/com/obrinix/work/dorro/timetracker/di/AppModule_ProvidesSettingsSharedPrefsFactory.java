/*
 * Supplies a SettingsRepository to Dagger by passing a Context from contextProvider to
 * AppModule.providesSettingsSharedPrefs. The factory keeps both the module instance and the
 * provider, and reads the Context again on every get() call. The static method can be used
 * directly when the caller already has the module and a Context.
 */
package com.obrinix.work.dorro.timetracker.di;

import android.content.Context;

import com.obrinix.work.dorro.timetracker.data.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSettingsSharedPrefsFactory implements Factory<SettingsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSettingsSharedPrefsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsRepository get() {
    // Each call asks the provider for a Context and calls the module method again, so a new
    // repository per call is possible unless the binding is scoped elsewhere.
    return providesSettingsSharedPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvidesSettingsSharedPrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesSettingsSharedPrefsFactory(module, contextProvider);
  }

  public static SettingsRepository providesSettingsSharedPrefs(AppModule instance, Context context) {
    // A null from the module method is rejected with a NullPointerException here, so consumers
    // never receive a null SettingsRepository.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsSharedPrefs(context));
  }
}
