/*
 * Contract for storing and reading the three timer lengths and the sound toggle.
 */
package com.obrinix.work.dorro.timetracker.data.settings

interface SettingsRepository {

    fun saveWorkTime(time: Int)
    fun saveShortBreakTime(time: Int)
    fun saveLongBreakTime(time: Int)
    fun savePlaySound(play: Boolean)
    fun getWorkTime(): Int
    fun getShortBreakTime(): Int
    fun getLongBreakTime(): Int
    fun getPlaySound(): Boolean
}
