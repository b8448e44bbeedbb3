/*
 * Runs a countdown timer as a foreground service and publishes the remaining time and the timer
 * state as Compose state for bound clients. Commands arrive as start intents through
 * onStartCommand. It may first load a new length in minutes, then start, pause or cancel a
 * java.util.Timer that subtracts one second per tick. Each tick refreshes the hours, minutes and
 * seconds fields and the ongoing notification, and the tick after the count shows zero stops the
 * service and marks it Ended. The injected notification builder is shared by every update, so the
 * text and first action set by one call remain in later builds.
 */
package com.obrinix.work.dorro.timetracker.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationCompat
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_CANCEL
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_PAUSE
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_START
import com.obrinix.work.dorro.timetracker.commons.TIMER_NOTIFICATION_CHANNEL_ID
import com.obrinix.work.dorro.timetracker.commons.TIMER_NOTIFICATION_CHANNEL_NAME
import com.obrinix.work.dorro.timetracker.commons.TIMER_NOTIFICATION_ID
import com.obrinix.work.dorro.timetracker.commons.TIMER_STATE
import com.obrinix.work.dorro.timetracker.commons.TIMER_TIME_EXTRA
import com.obrinix.work.dorro.timetracker.util.IntentHelper
import com.obrinix.work.dorro.timetracker.util.formatTime
import com.obrinix.work.dorro.timetracker.util.pad
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.fixedRateTimer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
class TimerService: Hilt_TimerService() {

    /**
     * The running fixed-rate timer, or null before the first start; pause and cancel stop it but
     * leave the reference in place.
     */
    private var timer: Timer? = null
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var timerNotificationBuilder: NotificationCompat.Builder
    private val binder = TimerBinder()
    /**
     * Remaining time; pause keeps it so a later start continues from it, while cancel sets it back
     * to zero.
     */
    private var duration: Duration = Duration.ZERO
    /**
     * Together with minutes and hours, holds the components of duration as Compose state, e.g. 90
     * minutes gives 1 hour, 30 minutes and 0 seconds, so observers redraw on each tick.
     */
    val seconds: MutableState<Int> = mutableStateOf(0)
    val minutes: MutableState<Int> = mutableStateOf(0)
    val hours: MutableState<Int> = mutableStateOf(0)
    /**
     * Read by clients through the binder; MainActivity uses it to decide whether the ad banner is
     * visible.
     */
    val currentState: MutableState<TimerServiceState> = mutableStateOf(TimerServiceState.Idle)


    inner class TimerBinder : Binder(){
        // Returns the outer service instance so a client in the same process can read its state
        // fields directly.
        fun getService(): TimerService {
            return this@TimerService
        }
    }

    override fun onBind(intent: Intent?): TimerBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // getIntExtra falls back to -1 when the extra is missing, so a start without a time keeps
        // the remaining duration, which is how resuming continues the count.
        setDuration(intent?.getIntExtra(TIMER_TIME_EXTRA, -1))

        // The TIMER_STATE extra and the action are both checked, so an intent carrying both runs
        // two handlers. A second start replaces the running timer.
        when(intent?.getStringExtra(TIMER_STATE)){
            "Started" -> {
                setPauseButton()
                startForegroundService()
                startTimer{ hours, min, sec -> updateNotification(hours, min, sec) }
            }
            "Paused" -> {
                pauseTimer()
                setResumeButton()
            }
            "Canceled" -> {
                pauseTimer()
                cancelTimer()
                stopForegroundService()
            }
        }

        when (intent?.action){
            TIMER_ACTION_SERVICE_START -> {
                setPauseButton()
                startForegroundService()
                startTimer{ hours, min, sec -> updateNotification(hours, min, sec) }
            }

            TIMER_ACTION_SERVICE_PAUSE ->{
                pauseTimer()
                setResumeButton()
            }

            TIMER_ACTION_SERVICE_CANCEL ->{
                pauseTimer()
                cancelTimer()
                stopForegroundService()
            }
        }

        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun setDuration(timeExtra: Int?) {
        // A null intent gives null here, and negative values are ignored; both leave duration and
        // the displayed units unchanged.
        if (timeExtra != null && timeExtra >= 0) {
            // The extra counts minutes: 25 becomes 25m, shown as 0 hours, 25 minutes and 0
            // seconds.
            val duration = timeExtra.toDuration(DurationUnit.MINUTES)
            this.duration = duration
            duration.toComponents { hours, minutes, seconds, _ ->
                this.hours.value = hours.toInt()
                this.minutes.value = minutes
                this.seconds.value = seconds
            }
        }
    }


    private fun startTimer(onTick: (hours:Int, min:Int, sec: Int) -> Unit) {
        // Cancelling any earlier timer first keeps a single countdown, so a second start does not
        // subtract two seconds per second.
        timer?.cancel()
        currentState.value = TimerServiceState.Started
        // The first tick comes one second after start, and the block runs on the Timer's own
        // thread rather than the main thread.
        timer = fixedRateTimer(initialDelay = 1000, period = 1000) {
            // called every second.
            this@TimerService.duration -= 1.toDuration(DurationUnit.SECONDS)
            updateTimeUnits()
            // Ending at minus one second lets the tick that reaches zero still call onTick, so
            // 00:00:00 is shown. With 1 minute, tick 60 shows zero and tick 61 stops. cancelTimer
            // sets Idle before the final Ended is written.
            if (this@TimerService.duration == Duration.ZERO - 1.toDuration(DurationUnit.SECONDS)) {
                pauseTimer()
                cancelTimer()
                stopForegroundService()
                this@TimerService.currentState.value = TimerServiceState.Ended
            }else {
                onTick(hours.value, minutes.value, seconds.value)
            }
        }
    }

    /**
     * Stops ticking but keeps duration, so the next start resumes from the same remaining time.
     */
    private fun pauseTimer(){
        timer?.cancel()
        currentState.value = TimerServiceState.Paused
    }
    /**
     * Zeroes the duration and pushes the zeros into the state fields, so observers stop showing
     * the old time.
     */
    private fun cancelTimer(){
        resetDuration()
        currentState.value = TimerServiceState.Idle
        updateTimeUnits()
    }
    private fun resetDuration(){
        duration = Duration.ZERO
    }
    private fun updateTimeUnits() {
        duration.toComponents { hours, minutes, seconds, _ ->
            this.hours.value = hours.toInt()
            this.minutes.value = minutes
            this.seconds.value = seconds
        }
    }

    private fun startForegroundService(){
        // The channel must exist before startForeground posts a notification on it; creating it
        // again with the same ID does not add a second channel.
        createNotificationChannel()
        startForeground(TIMER_NOTIFICATION_ID, timerNotificationBuilder.build())
    }
    private fun stopForegroundService(){
        // Every notify call here shares TIMER_NOTIFICATION_ID, so updates replace the same
        // notification.
        notificationManager.cancel(TIMER_NOTIFICATION_ID)
        // STOP_FOREGROUND_REMOVE also drops the notification, and stopSelf ends the service's
        // started state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            TIMER_NOTIFICATION_CHANNEL_ID,
            TIMER_NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(notificationChannel)

    }

    /**
     * Sets the text on the shared builder, so later builds from setPauseButton or setResumeButton
     * carry the last shown time. formatTime receives seconds, minutes and hours in that order.
     */
    private fun updateNotification(hours: Int, min: Int, sec: Int){
        notificationManager.notify(
            TIMER_NOTIFICATION_ID,
            timerNotificationBuilder
                .setContentTitle("Dorro")
                .setContentText(formatTime(sec.pad(), min.pad(), hours.pad()))
                .build()
        )
    }

    private fun setPauseButton(){
        // Swaps action 0 in place and leaves any other actions where they are. The builder must
        // already hold at least one action, or removeAt throws IndexOutOfBoundsException.
        timerNotificationBuilder.mActions.removeAt(0)
        timerNotificationBuilder.mActions.add(0, NotificationCompat.Action(0, "Pause", IntentHelper.pauseTimerPendingIntent(this)))
        notificationManager.notify(TIMER_NOTIFICATION_ID, timerNotificationBuilder.build())
    }

    private fun setResumeButton(){
        timerNotificationBuilder.mActions.removeAt(0)
        // Same swap as setPauseButton, with a button whose intent resumes the countdown.
        timerNotificationBuilder.mActions.add(0, NotificationCompat.Action(0, "Resume", IntentHelper.resumeTimerPendingIntent(this)))
        notificationManager.notify(TIMER_NOTIFICATION_ID, timerNotificationBuilder.build())
    }

}
