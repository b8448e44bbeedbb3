/*
 * Keeps the settings screen's editable values as LiveData: work, short break and long break
 * lengths in whole minutes, and a sound flag. onCreate loads each stored value through its get use
 * case. The change handlers turn durations given in seconds into minutes and post them. The save
 * handler writes the current values through the save use cases. Saving with no prior onCreate or
 * change writes the initial defaults.
 */
package com.obrinix.work.dorro.timetracker.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_LONG_BREAK_TIME
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_SHORT_BREAK_TIME
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_WORK_TIME
import com.obrinix.work.dorro.timetracker.data.settings.SettingsUseCase
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SettingsViewModel @Inject constructor(
    private val getWorkTimeUC: SettingsUseCase.GetWorkTime,
    private val saveWorkTimeUC: SettingsUseCase.SaveWorkTime,
    private val getShortBreakTimeUC: SettingsUseCase.GetShortBreakTime,
    private val saveShortBreakTimeUC: SettingsUseCase.SaveShortBreakTime,
    private val getLongBreakTimeUC: SettingsUseCase.GetLongBreakTime,
    private val saveLongBreakTimeUC: SettingsUseCase.SaveLongBreakTime,
    private val getPlaySound: SettingsUseCase.GetPlaySound,
    private val savePlaySoundUC: SettingsUseCase.SavePlaySound
) : ViewModel() {

    /**
     * The initial values DEFAULT_WORK_TIME, DEFAULT_SHORT_BREAK_TIME, DEFAULT_LONG_BREAK_TIME and
     * true match the fallbacks used when saving.
     */
    private val _workTime: MutableLiveData<Int> = MutableLiveData(DEFAULT_WORK_TIME)
    val workTime: LiveData<Int> = _workTime

    private val _shortBreakTime: MutableLiveData<Int> = MutableLiveData(DEFAULT_SHORT_BREAK_TIME)
    val shortBreakTime: LiveData<Int> = _shortBreakTime

    private val _longBreakTime: MutableLiveData<Int> = MutableLiveData(DEFAULT_LONG_BREAK_TIME)
    val longBreakTime: LiveData<Int> = _longBreakTime

    private val _playSound: MutableLiveData<Boolean> = MutableLiveData(true)
    val playSound: LiveData<Boolean> = _playSound

    /**
     * Sets value directly, so it must run on the main thread; each result replaces the initial
     * default.
     */
    fun onCreate() {
        _workTime.value = getWorkTimeUC.execute()
        _shortBreakTime.value = getShortBreakTimeUC.execute()
        _longBreakTime.value = getLongBreakTimeUC.execute()
        _playSound.value = getPlaySound.execute()
    }

    /**
     * Reads the current values, so a change posted in the same main-thread task is not seen yet
     * and the previous value is saved.
     */
    fun onSaveSettingsButtonClicked() {
        saveWorkTimeUC.execute(workTime.value ?: DEFAULT_WORK_TIME)
        saveShortBreakTimeUC.execute(shortBreakTime.value ?: DEFAULT_SHORT_BREAK_TIME)
        saveLongBreakTimeUC.execute(longBreakTime.value ?: DEFAULT_LONG_BREAK_TIME)
        savePlaySoundUC.execute(playSound.value ?: true)
    }

    /**
     * Whole minutes are hours times 60 plus the minutes-within-hour component, with seconds
     * dropped; e.g. 5430 s is 1 h 30 min 30 s, giving 90.
     */
    fun onWorkTimeChanged(newTimeInSeconds: Long) {
        val dTimeInSeconds = newTimeInSeconds.toDuration(DurationUnit.SECONDS)
        val hours = dTimeInSeconds.inWholeHours
        val minutes = dTimeInSeconds.toComponents { _, minutes, _, _ -> minutes }
        _workTime.postValue(hours.toInt() * 60 + minutes)
    }

    /**
     * Same conversion as onWorkTimeChanged; e.g. 300 s gives 5.
     */
    fun onShortBreakTimeChanged(newTimeInSeconds: Long) {
        val dTimeInSeconds = newTimeInSeconds.toDuration(DurationUnit.SECONDS)
        val hours = dTimeInSeconds.inWholeHours
        val minutes = dTimeInSeconds.toComponents { _, minutes, _, _ -> minutes }
        _shortBreakTime.postValue(hours.toInt() * 60 + minutes)
    }

    fun onLongBreakTimeChanged(newTimeInSeconds: Long) {
        val dTimeInSeconds = newTimeInSeconds.toDuration(DurationUnit.SECONDS)
        val hours = dTimeInSeconds.inWholeHours
        val minutes = dTimeInSeconds.toComponents { _, minutes, _, _ -> minutes }
        _longBreakTime.postValue(hours.toInt() * 60 + minutes)
    }

    /**
     * Uses postValue like the duration handlers, so playSound updates only once the main thread
     * runs the posted task.
     */
    fun onPlaySoundNotificationChanged(play: Boolean) {
        _playSound.postValue(play)
    }
}
