/*
 * Supplies two bindings to each service component, both built from the application context. The
 * first is the system notification manager. The second is a timer notification builder: its
 * notification is ongoing and alerts only once, a tap opens the content intent, and it carries two
 * actions. IntentHelper creates the pending intents for the tap and for both actions.
 */
package com.obrinix.work.dorro.timetracker.di

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.obrinix.pomodoro.focus.sessiontimer.R
import com.obrinix.work.dorro.timetracker.commons.TIMER_NOTIFICATION_CHANNEL_ID
import com.obrinix.work.dorro.timetracker.util.IntentHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Installed in ServiceC only, for TimerService.
 */
@Module
@InstallIn(ServiceComponent::class)
object NotificationModule {

    /**
     * No scope is declared, so each request repeats the lookup. A null result from
     * getSystemService makes the non-null cast throw.
     */
    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Action 0 is Pause, which TimerService swaps with Resume; action 1 cancels the timer.
     */
    @Provides
    fun provideTimerNotificationBuilder(@ApplicationContext context: Context): NotificationCompat.Builder =
        NotificationCompat.Builder(context, TIMER_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(IntentHelper.clickTimerPendingIntent(context))
            .addAction(0, "Pause", IntentHelper.pauseTimerPendingIntent(context))
            .addAction(0, "Cancel", IntentHelper.cancelTimerPendingIntent(context))
}
