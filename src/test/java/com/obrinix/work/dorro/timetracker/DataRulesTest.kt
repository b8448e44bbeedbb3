/*
 * Checks three storage rules under Robolectric. A version-1 database file is opened by the app's
 * Room setup at version 2 with its row kept. The DAO lists undone tasks first, each group highest
 * order first, and replaces a row that has the same id. The settings repository returns defaults
 * until values are saved and rereads them through a new instance. Each test builds its own
 * database or repository from the application context.
 */
package com.obrinix.work.dorro.timetracker

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obrinix.work.dorro.timetracker.data.database.TaskDatabase
import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity
import com.obrinix.work.dorro.timetracker.data.settings.SettingsSharedPrefsRepositoryImpl
import com.obrinix.work.dorro.timetracker.util.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14 (database upgrade), the DAO's rules and the settings store. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun versionOneDatabaseOpensAtVersionTwoKeepingItsRows() {
        // The database directory may not exist in a fresh sandbox, so it is created before SQLite
        // writes the file there.
        val path = app.getDatabasePath(Constants.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            db.execSQL("CREATE TABLE tasks (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, time INTEGER NOT NULL, done INTEGER NOT NULL)")
            // done is written as the integer 1 in the old schema. The row is the first in an empty
            // AUTOINCREMENT table, so it receives id 1.
            db.execSQL("INSERT INTO tasks (name, time, done) VALUES (?, ?, ?)", arrayOf("Old", 15, 1))
            // Stamping the user version as 1 is what makes Room apply migration1To2 when
            // storedTasks opens the file.
            db.version = 1
        }
        val tasks = storedTasks(app)
        // Expects the migrated row to read back with done true and order 0.
        assertEquals(listOf(TaskEntity(id = 1, name = "Old", time = 15, done = true, order = 0)), tasks)
        // Reopening through withTasksDatabase and reading the file's version confirms that the
        // upgrade was written to disk.
        assertEquals(2, withTasksDatabase(app) { it.openHelper.readableDatabase.version })
    }

    @Test
    fun daoListsUndoneFirstThenHighestOrderAndReplacesOnTheSameId() = runBlocking {
        // Main-thread queries are allowed because runBlocking runs the DAO calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(app, TaskDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.taskDao()
        dao.upsertTask(TaskEntity(id = 1, name = "low", time = 5, done = false, order = 1))
        dao.upsertTask(TaskEntity(id = 2, name = "done", time = 5, done = true, order = 9))
        dao.upsertTask(TaskEntity(id = 3, name = "high", time = 5, done = false, order = 4))
        // Traced order: the undone rows id 3 (order 4) and id 1 (order 1) come first, highest
        // order first. The done row id 2 comes last despite its order 9.
        assertEquals(listOf("high", "low", "done"), dao.getTasksOrderedByUndoneFirst().first().map { it.name })

        // A second upsert with id 1 must replace that row, leaving three rows with the new values
        // in the slot that id 1 held.
        dao.upsertTask(TaskEntity(id = 1, name = "low again", time = 7, done = false, order = 1))
        val replaced = dao.getTasksOrderedByUndoneFirst().first()
        assertEquals(3, replaced.size)
        assertEquals(TaskEntity(id = 1, name = "low again", time = 7, done = false, order = 1), replaced[1])
        db.close()
    }

    @Test
    fun settingsFallBackToDefaultsUntilSaved() {
        val settings = SettingsSharedPrefsRepositoryImpl(app)
        // With nothing saved, the three durations read 25, 5 and 15, and sound is on.
        assertEquals(listOf(25, 5, 15), listOf(settings.getWorkTime(), settings.getShortBreakTime(), settings.getLongBreakTime()))
        assertEquals(true, settings.getPlaySound())
        settings.saveWorkTime(50)
        settings.saveShortBreakTime(10)
        settings.saveLongBreakTime(30)
        settings.savePlaySound(false)
        // A new instance shows the saved values outlive the object that wrote them.
        val reread = SettingsSharedPrefsRepositoryImpl(app)
        assertEquals(listOf(50, 10, 30), listOf(reread.getWorkTime(), reread.getShortBreakTime(), reread.getLongBreakTime()))
        assertEquals(false, reread.getPlaySound())
    }
}
