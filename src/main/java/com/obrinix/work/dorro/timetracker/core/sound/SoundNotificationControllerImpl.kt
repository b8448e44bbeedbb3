/*
 * Plays the bundled raw notification sound once through MediaPlayer, creating a new player on
 * every call that releases itself when playback completes.
 */
package com.obrinix.work.dorro.timetracker.core.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

import com.obrinix.pomodoro.focus.sessiontimer.R

import javax.inject.Inject

class SoundNotificationControllerImpl @Inject constructor(private val context: Context) : SoundNotificationController {

    override fun playNotification() {
        val mediaPlayer = MediaPlayer()
        try {
            // Builds an android.resource URI from the package name and the raw resource id so
            // MediaPlayer can read the packaged file.
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notification))
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .build()
            )
            mediaPlayer.prepare()
            mediaPlayer.setOnCompletionListener { mp -> mp.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
