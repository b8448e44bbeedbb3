/*
 * Supplies a SoundNotificationController to Dagger through
 * AppModule.providesSoundNotificationController, using a Context taken from contextProvider. get()
 * resolves the Context at request time and then runs the static helper. The helper can also be
 * called directly by anything holding the module and a Context.
 */
package com.obrinix.work.dorro.timetracker.di;

import android.content.Context;

import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSoundNotificationControllerFactory implements Factory<SoundNotificationController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSoundNotificationControllerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundNotificationController get() {
    // Nothing is cached in this class, so each get() re-runs the module method with a freshly
    // resolved Context.
    return providesSoundNotificationController(module, contextProvider.get());
  }

  public static AppModule_ProvidesSoundNotificationControllerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesSoundNotificationControllerFactory(module, contextProvider);
  }

  public static SoundNotificationController providesSoundNotificationController(AppModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null, so injection fails right away
    // instead of leaving a null controller in the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesSoundNotificationController(context));
  }
}
