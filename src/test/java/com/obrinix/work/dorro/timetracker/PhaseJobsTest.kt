/*
 * Drives the timer through the end of a phase and through the stop dialog, using a real
 * TimerService hosted by AndroidHost. Before launch, one undone task is stored and the media
 * player shadow is set up to capture every player the app creates. The first test expects the
 * phase end to play the notification sound, move to a short break numbered 1 and mark the task
 * done. The second expects NO to keep the session running and YES to reset it to idle.
 */
package com.obrinix.work.dorro.timetracker

import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obrinix.pomodoro.focus.sessiontimer.R
import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.util.IntentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Jobs 4 (phase end), 5 (stop the session) and 13 (timer-end sound). */
@RunWith(RobolectricTestRunner::class)
class PhaseJobsTest {
    /**
     * Filled in creation order by the create listener, so a test can inspect what the app played.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @get:Rule
    val app = AppRule { app ->
        storeTasks(app, TaskEntity(name = "Write", time = 25, done = false))
        // Gives any data source a 500 ms duration with no preparation delay, so playback can start
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /**
     * The shadow's listeners and media info are static, so without this reset they would carry
     * into later tests.
     */
    @After
    fun resetPlayers() = ShadowMediaPlayer.resetStaticState()

    @Test
    fun serviceReachingTheEndPlaysTheSoundMarksTheTaskDoneAndStartsABreak() {
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        // Leaves no time on the running phase, so the service reaches its end on the next tick.
        IntentHelper.triggerTimerForegroundService(app.app, "TIMER_ACTION_SERVICE_PAUSE")
        // These calls only queue start intents; the waits below deliver them to the service.
        IntentHelper.triggerTimerForegroundService(app.app, "TIMER_ACTION_SERVICE_START", "TIMER_TIME_EXTRA" to 0)
        // The service must reach Ended before the sound, break and task checks can hold.
        app.waitUntil { app.host.service.currentState.value == TimerServiceState.Ended }
        app.waitUntil { players.isNotEmpty() }
        app.compose.onNodeWithText("Short break").assertExists()
        app.compose.onNodeWithText("# 1").assertExists()
        // Polled, because the task row may be updated after the screen has already changed.
        app.waitUntil { storedTasks(app.app).single().done }

        val sound = Uri.parse("android.resource://${app.app.packageName}/${R.raw.notification}")
        // The single player must have been given the raw notification resource, addressed through
        // an android.resource URI under the app's package.
        assertEquals(DataSource.toDataSource(app.app, sound), players.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // Opening and reading the raw resource shows it is packaged with the app, and the stream
        // is closed afterwards.
        assertNotNull(app.app.resources.openRawResource(R.raw.notification).use { it.read() })
    }

    @Test
    fun stopDialogNoKeepsTheSessionAndYesResetsIt() {
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        app.compose.onNodeWithText("# 1").assertExists()

        // The stop control is found by its empty content description, taking the first match.
        app.compose.onAllNodesWithContentDescription("")[0].performClick()
        app.compose.onNodeWithText("Stop pomodoro session?").assertExists()
        // NO must close the dialog and leave the phase label, the count and the service state as
        // they were.
        app.compose.onNodeWithText("NO").performClick()
        app.idle()
        app.compose.onNodeWithText("Stop pomodoro session?").assertDoesNotExist()
        app.compose.onNodeWithText("Work").assertExists()
        app.compose.onNodeWithText("# 1").assertExists()
        assertEquals(TimerServiceState.Started, app.host.service.currentState.value)

        app.compose.onAllNodesWithContentDescription("")[0].performClick()
        // YES must remove the phase and the count, bring back START and return the service to
        // Idle.
        app.compose.onNodeWithText("YES").performClick()
        app.idle()
        app.compose.onNodeWithText("# 1").assertDoesNotExist()
        app.compose.onNodeWithText("Work").assertDoesNotExist()
        app.compose.onNodeWithText("START").assertExists()
        assertEquals(TimerServiceState.Idle, app.host.service.currentState.value)
    }
}
