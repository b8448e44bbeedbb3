package com.obrinix.work.dorro.timetracker

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity
import com.obrinix.work.dorro.timetracker.data.database.migration1To2
import com.obrinix.work.dorro.timetracker.ui.MainActivity
import com.obrinix.work.dorro.timetracker.util.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Launches the app from its manifest's launcher intent, as Android does, with the timer service
 * hosted by [AndroidHost]; [grantNotifications] decides whether POST_NOTIFICATIONS is granted first,
 * and [beforeLaunch] prepares stored data before the app reads it.
 */
class AppRule(
    private val grantNotifications: Boolean = true,
    private val beforeLaunch: (Application) -> Unit = {}
) : TestRule {
    val compose: ComposeTestRule = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    lateinit var host: AndroidHost
    lateinit var scenario: ActivityScenario<MainActivity>

    private val launch = object : ExternalResource() {
        override fun before() {
            if (grantNotifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            beforeLaunch(app)
            host = AndroidHost()
            val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            scenario = ActivityScenario.launch(intent)
            idle()
        }

        override fun after() {
            scenario.close()
            host.cancelTimer()
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(compose).around(launch).apply(base, description)

    fun activity(): MainActivity {
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        return activity
    }

    /** Runs the main looper, hands started intents to the service, and lets Compose settle. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        host.deliverStartedIntents()
        compose.waitForIdle()
    }

    /** Waits until [condition] holds, running the main looper and delivering service intents. */
    fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
        compose.waitUntil(timeoutMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            host.deliverStartedIntents()
            condition()
        }
    }
}

/** Opens a second connection to the app's tasks database, for preparing and reading rows. */
fun <T> withTasksDatabase(app: Application, block: suspend (TaskDatabase) -> T): T {
    val db = Room.databaseBuilder(app, TaskDatabase::class.java, Constants.DATABASE_NAME)
        .addMigrations(migration1To2)
        .build()
    try {
        return runBlocking { block(db) }
    } finally {
        db.close()
    }
}

fun storedTasks(app: Application): List<TaskEntity> =
    withTasksDatabase(app) { it.taskDao().getTasksOrderedByUndoneFirst().first() }

fun storeTasks(app: Application, vararg tasks: TaskEntity) =
    withTasksDatabase(app) { db -> tasks.forEach { db.taskDao().upsertTask(it) } }

fun settings(app: Application): SharedPreferences =
    app.getSharedPreferences("settings_shared_prefs", Context.MODE_PRIVATE)
