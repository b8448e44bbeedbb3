/*
 * Persists timer settings in a private SharedPreferences file under fixed key strings. Each save
 * writes one key asynchronously. Each get reads that key back and falls back to the shared default
 * constants when it was never written, so a fresh install reads 25, 5 and 15 for the times and
 * sound on.
 */
package com.obrinix.work.dorro.timetracker.data.settings

import android.content.Context

import androidx.core.content.edit

import com.obrinix.work.dorro.timetracker.commons.DEFAULT_LONG_BREAK_TIME
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_SHORT_BREAK_TIME
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_WORK_TIME

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class SettingsSharedPrefsRepositoryImpl @Inject constructor(@ApplicationContext context: Context) :
    SettingsRepository {

    /**
     * Built from the application context injected by Hilt, so the preferences file belongs to the
     * app rather than to a single screen.
     */
    private val preferences =
        context.getSharedPreferences(SETTINGS_SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    override fun saveWorkTime(time: Int) {
        preferences.edit {
            putInt(WORK_TIME_PREFS_NAME, time).apply()
        }
    }

    override fun saveShortBreakTime(time: Int) {
        preferences.edit {
            putInt(SHORT_BREAK_TIME_PREFS_NAME, time).apply()
        }
    }

    override fun saveLongBreakTime(time: Int) {
        preferences.edit {
            putInt(LONG_BREAK_TIME_PREFS_NAME, time).apply()
        }
    }

    override fun savePlaySound(play: Boolean) {
        preferences.edit {
            putBoolean(PLAY_SOUND_PREFS_NAME, play).apply()
        }
    }

    override fun getWorkTime(): Int {
        return preferences.getInt(WORK_TIME_PREFS_NAME, DEFAULT_WORK_TIME)
    }

    override fun getShortBreakTime(): Int {
        return preferences.getInt(SHORT_BREAK_TIME_PREFS_NAME, DEFAULT_SHORT_BREAK_TIME)
    }

    override fun getLongBreakTime(): Int {
        return preferences.getInt(LONG_BREAK_TIME_PREFS_NAME, DEFAULT_LONG_BREAK_TIME)
    }

    override fun getPlaySound(): Boolean {
        // Sound defaults to on; unlike the times, this default is a literal here rather than a
        // shared constant.
        return preferences.getBoolean(PLAY_SOUND_PREFS_NAME, true)
    }

    /**
     * These key names are part of the stored data: renaming one leaves earlier saved values
     * unread, and the getters return their defaults instead.
     */
    companion object {
        private const val SETTINGS_SHARED_PREFS_NAME = "settings_shared_prefs"
        private const val WORK_TIME_PREFS_NAME = "work_time"
        private const val SHORT_BREAK_TIME_PREFS_NAME = "short_break_time"
        private const val LONG_BREAK_TIME_PREFS_NAME = "long_break_time"

        private const val PLAY_SOUND_PREFS_NAME = "play_sound"
    }
}
