/*
 * Drives the running app through AppRule, either by tapping the Compose timer screen or by sending
 * the PendingIntents of the service notification's actions. It then checks TimerService's
 * currentState, its foreground state, and the notification that the NotificationManager shadow
 * holds under id 10. Each test first clicks START and calls app.idle(), so the click's work on the
 * main looper has run before the service is read through app.host.
 */
package com.obrinix.work.dorro.timetracker

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2 (start a phase) and 3 (pause, resume, end; the notification's actions). */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so each read fetches the notification as it is now; after a pause it returns the
     * one posted with a Resume action, not the one first shown.
     */
    private val notification get() = shadowOf(
        app.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).getNotification(10)

    @Test
    fun startRunsTheServiceAndTicksOnScreenAndInTheNotification() {
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        val service = app.host.service
        assertEquals(TimerServiceState.Started, service.currentState.value)
        assertTrue(shadowOf(service).isForegroundStopped.not() && shadowOf(service).lastForegroundNotification != null)
        // Waits for the first tick: a 25-minute work phase shows 00:24:59 one second after START.
        app.waitUntil(3000) { shadowOf(notification).contentText == "00:24:59" }
        // On screen the phase name, minutes and seconds are separate text nodes, so each is looked
        // up alone.
        app.compose.onNodeWithText("Work").assertExists()
        app.compose.onNodeWithText("24").assertExists()
        app.compose.onNodeWithText("59").assertExists()
        // One more tick brings the service's seconds to 58, which the screen must then show too.
        app.waitUntil(3000) { service.seconds.value == 58 }
        app.compose.onNodeWithText("58").assertExists()
    }

    @Test
    fun buttonsPauseResumeAndEndThePhase() {
        val service = app.host.service
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        app.compose.onNodeWithText("PAUSE").performClick()
        app.idle()
        assertEquals(TimerServiceState.Paused, service.currentState.value)
        app.compose.onNodeWithText("RESUME").performClick()
        app.idle()
        assertEquals(TimerServiceState.Started, service.currentState.value)
        app.compose.onNodeWithText("END").performClick()
        app.idle()
        assertEquals(TimerServiceState.Idle, service.currentState.value)
        // After END the START button is back, so the screen has returned to its idle layout.
        app.compose.onNodeWithText("START").assertExists()
    }

    @Test
    fun notificationActionsPauseResumeCancelAndOpenTheApp() {
        val service = app.host.service
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        val shown = shadowOf(service).lastForegroundNotification
        // Tapping the notification must open MainActivity; the shadow exposes the Intent wrapped
        // in its content PendingIntent.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        assertEquals("Pause", shown.actions[0].title)
        // Sending the action's PendingIntent reaches the service as a tap on the button would;
        // idle() lets it run.
        shown.actions[0].actionIntent.send()
        app.idle()
        assertEquals(TimerServiceState.Paused, service.currentState.value)
        val paused = notification
        assertEquals("Resume", paused.actions[0].title)
        paused.actions[0].actionIntent.send()
        app.idle()
        assertEquals(TimerServiceState.Started, service.currentState.value)
        // In the Resume-state notification the second action ends the phase, and the service
        // leaves the foreground.
        notification.actions[1].actionIntent.send()
        app.idle()
        assertEquals(TimerServiceState.Idle, service.currentState.value)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
