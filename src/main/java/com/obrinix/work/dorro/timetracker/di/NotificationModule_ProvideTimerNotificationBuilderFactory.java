/*
 * Supplies a NotificationCompat.Builder to Dagger by passing a Context from contextProvider to the
 * provideTimerNotificationBuilder method of NotificationModule.INSTANCE. Because the method is
 * reached through that static instance, no module object is stored or passed in.
 */
package com.obrinix.work.dorro.timetracker.di;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideTimerNotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideTimerNotificationBuilderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCompat.Builder get() {
    // The Context is resolved on each call. NotificationCompat.Builder is mutable, so whether
    // consumers share one builder depends on what the module method returns.
    return provideTimerNotificationBuilder(contextProvider.get());
  }

  public static NotificationModule_ProvideTimerNotificationBuilderFactory create(
      Provider<Context> contextProvider) {
    return new NotificationModule_ProvideTimerNotificationBuilderFactory(contextProvider);
  }

  public static NotificationCompat.Builder provideTimerNotificationBuilder(Context context) {
    // A null builder from the module raises a NullPointerException here rather than later in the
    // consuming service.
    return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.provideTimerNotificationBuilder(context));
  }
}
