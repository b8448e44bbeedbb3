/*
 * Fills the notificationManager and timerNotificationBuilder fields of a TimerService from two
 * providers. injectMembers resolves each provider once per call and assigns the results in a fixed
 * order. The static setters write the fields directly, so those fields must stay visible to this
 * package and non-final.
 */
package com.obrinix.work.dorro.timetracker.service;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerService_MembersInjector implements MembersInjector<TimerService> {
  /**
   * Source of the NotificationManager assigned to TimerService.notificationManager.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Source of the builder assigned to TimerService.timerNotificationBuilder.
   */
  private final Provider<NotificationCompat.Builder> timerNotificationBuilderProvider;

  public TimerService_MembersInjector(Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationCompat.Builder> timerNotificationBuilderProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.timerNotificationBuilderProvider = timerNotificationBuilderProvider;
  }

  public static MembersInjector<TimerService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationCompat.Builder> timerNotificationBuilderProvider) {
    return new TimerService_MembersInjector(notificationManagerProvider, timerNotificationBuilderProvider);
  }

  @Override
  public void injectMembers(TimerService instance) {
    // Both providers are asked at injection time, so a service injected twice gets whatever each
    // provider returns on the second call, and the earlier references are overwritten.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectTimerNotificationBuilder(instance, timerNotificationBuilderProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null passed here is stored as is.
   */
  public static void injectNotificationManager(TimerService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectTimerNotificationBuilder(TimerService instance,
      NotificationCompat.Builder timerNotificationBuilder) {
    instance.timerNotificationBuilder = timerNotificationBuilder;
  }
}
