/*
 * Abstraction for playing a one-shot notification sound, letting callers swap implementations.
 */
package com.obrinix.work.dorro.timetracker.core.sound

interface SoundNotificationController {

    fun playNotification()
}
