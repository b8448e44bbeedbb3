/*
 * Wraps each settings repository operation in its own injectable class with a single execute
 * method, so a caller can depend on one action instead of the whole repository. Every class
 * forwards straight to the matching SettingsRepository call and adds no validation or caching of
 * its own.
 */
package com.obrinix.work.dorro.timetracker.data.settings

import javax.inject.Inject

/**
 * The sealed class only groups the nested classes like a namespace; none of them extends it, so
 * there are no subclasses to match on.
 */
sealed class SettingsUseCase {

    /**
     * Values outside DEFAULT_TIME_RANGE pass through unchanged, because the repository stores any
     * Int it is given.
     */
    class SaveWorkTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(time: Int) {
            settingsRepository.saveWorkTime(time)
        }
    }

    class SaveShortBreakTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(time: Int) {
            settingsRepository.saveShortBreakTime(time)
        }
    }

    class SaveLongBreakTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(time: Int) {
            settingsRepository.saveLongBreakTime(time)
        }
    }

    class SavePlaySound @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(play: Boolean) {
            settingsRepository.savePlaySound(play)
        }
    }

    class GetWorkTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(): Int {
            return settingsRepository.getWorkTime()
        }
    }

    class GetShortBreakTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(): Int {
            return settingsRepository.getShortBreakTime()
        }
    }

    class GetLongBreakTime @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(): Int {
            return settingsRepository.getLongBreakTime()
        }
    }

    class GetPlaySound @Inject constructor(private val settingsRepository: SettingsRepository) {

        fun execute(): Boolean {
            return settingsRepository.getPlaySound()
        }
    }
}
