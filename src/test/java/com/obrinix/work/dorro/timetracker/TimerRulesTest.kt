/*
 * Tests TimerViewModel and TimerService directly, without the UI. The view model gets real
 * SharedPreferences settings, an in-memory Room database through DatabaseTaskRepositoryImpl, and a
 * sound controller that only counts calls. Its phases are driven through onTick and the button
 * handlers, and the main looper is idled wherever its coroutines must run. The service is created
 * by Robolectric for each test and driven by start-command intents. Its countdown advances without
 * looper idling, so the service tests poll or sleep on the wall clock. A last test checks the
 * formatting helpers and which states may show ads.
 */
package com.obrinix.work.dorro.timetracker

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationController
import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.settings.SettingsSharedPrefsRepositoryImpl
import com.obrinix.work.dorro.timetracker.data.settings.SettingsUseCase
import com.obrinix.work.dorro.timetracker.data.tasks.DatabaseTaskRepositoryImpl
import com.obrinix.work.dorro.timetracker.data.tasks.Task
import com.obrinix.work.dorro.timetracker.service.TimerService
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.ui.settings.SettingsViewModel
import com.obrinix.work.dorro.timetracker.ui.timer.TimerViewModel
import com.obrinix.work.dorro.timetracker.ui.timer.TimerViewModel.WorkState
import com.obrinix.work.dorro.timetracker.util.formatTime
import com.obrinix.work.dorro.timetracker.util.pad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules that the timer jobs rest on: the view model's phases and the service's countdown. */
@RunWith(RobolectricTestRunner::class)
class TimerRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsSharedPrefsRepositoryImpl(app)
    private val db = Room.inMemoryDatabaseBuilder(app, TaskDatabase::class.java).build()
    private val repository = DatabaseTaskRepositoryImpl(db.taskDao())
    private var soundsPlayed = 0
    /**
     * Scope for collectors that keep the view model's flows live; close() cancels it so that
     * nothing outlives the test.
     */
    private val collectors = CoroutineScope(Dispatchers.Main)
    private val viewModel = TimerViewModel(
        repository,
        SettingsUseCase.GetWorkTime(settings),
        SettingsUseCase.GetShortBreakTime(settings),
        SettingsUseCase.GetLongBreakTime(settings),
        SettingsUseCase.GetPlaySound(settings),
        object : SoundNotificationController {
            override fun playNotification() { soundsPlayed++ }
        },
    )

    @After
    fun close() {
        collectors.cancel()
        db.close()
    }

    /**
     * Polls for up to five seconds, idling the main looper between checks so that database results
     * and view model coroutines posted there can run.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Fakes a started one-minute phase (hours, minutes, seconds) and ends it with the button; the
     * returned state is the phase that follows.
     */
    private fun endPhase(): WorkState {
        viewModel.onTick(TimerServiceState.Started, 0, 1, 0)
        viewModel.onEndButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.workState.value!!
    }

    @Test
    fun threeShortBreaksThenALongOneResetsTheCount() {
        // Nine ends in a row. After three short breaks the fourth break is long, and the count
        // then restarts, so the ninth end gives a short break again. sessionCount 5 matches the
        // five work phases ended (ends 1, 3, 5, 7 and 9), and shortBreaksCount 1 is the break
        // after the long one.
        val phases = List(9) { endPhase() }
        val work = WorkState.WORK
        assertEquals(
            listOf(WorkState.SHORT_BREAK, work, WorkState.SHORT_BREAK, work, WorkState.SHORT_BREAK, work,
                WorkState.LONG_BREAK, work, WorkState.SHORT_BREAK),
            phases
        )
        assertEquals(5, viewModel.sessionCount.value)
        assertEquals(1, viewModel.shortBreaksCount.value)
        assertEquals(9, soundsPlayed)
    }

    @Test
    fun endedTickFinishesThePhaseAndSoundFollowsTheSetting() {
        // With play_sound false, the Ended tick after a Started one still closes the work phase
        // into a short break, but no sound is played.
        settings.savePlaySound(false)
        viewModel.onTick(TimerServiceState.Started, 0, 25, 0)
        viewModel.onTick(TimerServiceState.Ended, 0, 0, 0)
        assertEquals(WorkState.SHORT_BREAK, viewModel.workState.value)
        assertEquals(0, soundsPlayed)
    }

    @Test
    fun nextPhaseLengthComesFromTheActiveTaskElseTheSettings() {
        // Both flows are collected so that their values follow the database while the test runs.
        collectors.launch { viewModel.activeTask.collect {} }
        collectors.launch { viewModel.tasks.collect {} }
        // With no tasks, the work length is the work-time setting, 25 by default, and a newly
        // saved 40 is read at once.
        assertEquals(25, viewModel.getTimeForState())
        settings.saveWorkTime(40)
        settings.saveShortBreakTime(7)
        assertEquals(40, viewModel.getTimeForState())

        // A done task does not count, so the length stays 40; only an undone task, here of 12
        // minutes, takes the setting's place.
        runBlocking { repository.addTask(Task(name = "done", time = 3, done = true)) }
        idleUntil { viewModel.tasks.value.size == 1 }
        assertEquals(40, viewModel.getTimeForState())
        runBlocking { repository.addTask(Task(name = "next", time = 12, done = false)) }
        idleUntil { viewModel.activeTask.value?.name == "next" }
        assertEquals(12, viewModel.getTimeForState())

        // Ending the 12-minute work phase moves to a short break of the saved 7 minutes, and the
        // active task is marked done.
        viewModel.onTick(TimerServiceState.Started, 0, 12, 0)
        viewModel.onEndButtonClicked()
        assertEquals(7, viewModel.getTimeForState())
        idleUntil { viewModel.tasks.value.all { it.done } }
        // Ending the break returns to work; with every task done, the length falls back to 40.
        viewModel.onEndButtonClicked()
        idleUntil { viewModel.getTimeForState() == 40 }
    }

    @Test
    fun progressGrowsEachTickAndStopResetsTheSession() {
        // Progress is elapsed seconds over the first tick's 25 minutes: 2 of 1500 seconds gives
        // 2*100/1500, about 0.133.
        viewModel.onTick(TimerServiceState.Started, 0, 25, 0)
        assertEquals(0f, viewModel.timerProgress.value)
        viewModel.onTick(TimerServiceState.Started, 0, 24, 59)
        viewModel.onTick(TimerServiceState.Started, 0, 24, 58)
        assertEquals(2 * 100f / (25 * 60), viewModel.timerProgress.value!!, 1e-4f)
        assertEquals(24, viewModel.minutes.value)

        // Stopping returns to IDLE and clears the session count, the progress and the minutes.
        viewModel.onStopPomodoroClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkState.IDLE, viewModel.workState.value)
        assertEquals(0, viewModel.sessionCount.value)
        assertEquals(0f, viewModel.timerProgress.value)
        assertEquals(0, viewModel.minutes.value)
    }

    @Test
    fun pickerSecondsBecomeWholeMinutes() {
        // Pickers report seconds, which are kept as whole minutes rounded down: 5430 gives 90,
        // 3599 gives 59, 330 gives 5 and 3600 gives 60.
        viewModel.onNewTaskTimeChanged(5430)
        viewModel.onEditTaskTimeChanged(3599)
        val settingsModel = SettingsViewModel(
            SettingsUseCase.GetWorkTime(settings), SettingsUseCase.SaveWorkTime(settings),
            SettingsUseCase.GetShortBreakTime(settings), SettingsUseCase.SaveShortBreakTime(settings),
            SettingsUseCase.GetLongBreakTime(settings), SettingsUseCase.SaveLongBreakTime(settings),
            SettingsUseCase.GetPlaySound(settings), SettingsUseCase.SavePlaySound(settings),
        )
        settingsModel.onWorkTimeChanged(5430)
        settingsModel.onShortBreakTimeChanged(330)
        settingsModel.onLongBreakTimeChanged(3600)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90, viewModel.newTaskTime.value)
        assertEquals(59, viewModel.editTaskTime.value)
        // Saving writes the three converted values to SharedPreferences.
        settingsModel.onSaveSettingsButtonClicked()
        assertEquals(listOf(90, 5, 60), listOf(settings.getWorkTime(), settings.getShortBreakTime(), settings.getLongBreakTime()))
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created service, which
     * every send reuses.
     */
    private val service = Robolectric.buildService(TimerService::class.java).create()

    /**
     * Each call delivers a start command with an optional action and the TIMER_TIME_EXTRA and
     * TIMER_STATE extras; null arguments leave them out.
     */
    private fun send(action: String? = null, minutes: Int? = null, state: String? = null) {
        val intent = Intent(app, TimerService::class.java).setAction(action)
        minutes?.let { intent.putExtra("TIMER_TIME_EXTRA", it) }
        state?.let { intent.putExtra("TIMER_STATE", it) }
        service.withIntent(intent).startCommand(0, 1)
    }

    /**
     * formatTime takes seconds, minutes and hours in that order and prints hours:minutes:seconds.
     */
    private fun TimerService.shown() = formatTime(seconds.value.pad(), minutes.value.pad(), hours.value.pad())

    /**
     * Polls for four seconds without idling the looper, since the service's countdown advances by
     * itself in real time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 4000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    @Test
    fun countdownEndsOneSecondPastZeroWithEnded() {
        // With zero minutes the timer starts at 00:00:00, then on the next tick turns Ended and
        // stops itself.
        send("TIMER_ACTION_SERVICE_START", minutes = 0)
        assertEquals(TimerServiceState.Started, service.get().currentState.value)
        waitFor { service.get().currentState.value == TimerServiceState.Ended }
        assertEquals("00:00:00", service.get().shown())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun pauseKeepsTheRestAndAStartWithoutTimeGoesOn() {
        send("TIMER_ACTION_SERVICE_START", minutes = 90)
        assertEquals("01:30:00", service.get().shown())
        waitFor { service.get().shown() == "01:29:59" }
        // During a 1.3 s pause the display must not move. A later START without a time resumes
        // from the remaining time and does not restart.
        send("TIMER_ACTION_SERVICE_PAUSE")
        Thread.sleep(1300)
        assertEquals("01:29:59", service.get().shown())
        send("TIMER_ACTION_SERVICE_START")
        waitFor { service.get().shown() == "01:29:58" }
        // Cancel takes effect at once: Idle and a zeroed display, with no waiting.
        send("TIMER_ACTION_SERVICE_CANCEL")
        assertEquals(TimerServiceState.Idle, service.get().currentState.value)
        assertEquals("00:00:00", service.get().shown())
    }

    @Test
    fun timerStateExtrasDriveTheServiceLikeActions() {
        // Without an action, the TIMER_STATE extra alone starts, pauses or cancels the timer; a
        // pause sent right after the start keeps 00:05:00.
        send(minutes = 5, state = "Started")
        assertEquals(TimerServiceState.Started, service.get().currentState.value)
        send(state = "Paused")
        assertEquals(TimerServiceState.Paused, service.get().currentState.value)
        assertEquals("00:05:00", service.get().shown())
        send(state = "Canceled")
        assertEquals(TimerServiceState.Idle, service.get().currentState.value)
        assertEquals("00:00:00", service.get().shown())

        // With both an action and a state, the timer still counts down and pauses as usual.
        send("TIMER_ACTION_SERVICE_START", minutes = 5, state = "Started")
        waitFor { service.get().shown() == "00:04:59" }
        send("TIMER_ACTION_SERVICE_PAUSE")
        Thread.sleep(1300)
        assertEquals("00:04:59", service.get().shown())
    }

    @Test
    fun timeIsPaddedAndOnlyAStartedTimerShowsAds() {
        // formatTime does not pad by itself. pad turns 7 into 07 and leaves two or more digits
        // unchanged, so an hour of 1 stays one digit.
        assertEquals("1:05:09", formatTime("09", "05", "1"))
        assertEquals(listOf("07", "10", "123"), listOf(7.pad(), 10.pad(), 123.pad()))
        // Of all TimerServiceState values, only Started allows ads.
        assertEquals(listOf(TimerServiceState.Started), TimerServiceState.values().filter { it.ableToShowAds() })
    }
}
