package com.obrinix.work.dorro.timetracker.util

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.obrinix.work.dorro.timetracker.commons.TIMER_CANCEL_REQUEST_CODE
import com.obrinix.work.dorro.timetracker.commons.TIMER_CLICK_REQUEST_CODE
import com.obrinix.work.dorro.timetracker.commons.TIMER_RESUME_REQUEST_CODE
import com.obrinix.work.dorro.timetracker.commons.TIMER_STATE
import com.obrinix.work.dorro.timetracker.commons.TIMER_STOP_REQUEST_CODE
import com.obrinix.work.dorro.timetracker.service.TimerService
import com.obrinix.work.dorro.timetracker.ui.MainActivity

/**
 * Request codes 100 to 103 are each used once, so these PendingIntents never replace one another.
 */
object IntentHelper {

    /**
     * Every PendingIntent here is immutable, so whoever fires it cannot change its TIMER_STATE
     * extra.
     */
    private const val flag = FLAG_IMMUTABLE

    /** Creates and returns an Intent for opening the application's settings page. */
    fun openSettingsIntent(packageName: String): Intent {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // The "package:<name>" URI tells the settings screen which app's details page to open.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        return intent
    }

    /**
     * Creates and returns a PendingIntent for handling the click timer event.
     *
     * This function creates a PendingIntent for resuming the timer when clicked.
     * The PendingIntent is configured to launch the MainActivity with an extra
     * indicating the timer state as "Started".
     * @param context The application context.
     * @return A PendingIntent for resuming the timer when clicked.
     */
    fun clickTimerPendingIntent(context: Context): PendingIntent {
        val mainActivityIntent = Intent(
            context,
            MainActivity::class.java
        ).apply {
            // The key and values match those put on the TimerService intents below.
            putExtra(
                TIMER_STATE,
                "Started"
            )
        }
        // This one opens MainActivity, so it uses getActivity and request code 100.
        return PendingIntent.getActivity(
            context,
            TIMER_CLICK_REQUEST_CODE,
            mainActivityIntent,
            flag
        )
    }

    /**
     * Creates and returns a PendingIntent for the pause timer action.
     *
     * @param context The context.
     * @return A PendingIntent for the pause timer action.
     */
    fun pauseTimerPendingIntent(context: Context): PendingIntent {
        val pauseIntent = Intent(
            context,
            TimerService::class.java
        )
            .apply {
                putExtra(
                    TIMER_STATE,
                    "Paused"
                )
            }
        // Pause and resume target the same service and differ only in extras. Extras are ignored
        // when PendingIntents are matched, so their codes 102 and 103 must stay different.
        return PendingIntent.getService(
            context,
            TIMER_STOP_REQUEST_CODE,
            pauseIntent,
            flag
        )
    }

    /**
     * Creates and returns a PendingIntent for resuming the timer.
     *
     * The PendingIntent is configured to launch the TimerService with an extra
     * indicating the timer state as "Started".
     * @param context The application context.
     * @return A PendingIntent for resuming the timer service.
     */
    fun resumeTimerPendingIntent(context: Context): PendingIntent {
        val resumeIntent = Intent(
            context,
            TimerService::class.java
        ).apply {
            putExtra(
                TIMER_STATE,
                "Started"
            )
        }
        // Sharing code 102 here would return the existing pause PendingIntent instead of a resume
        // one.
        return PendingIntent.getService(
            context,
            TIMER_RESUME_REQUEST_CODE,
            resumeIntent,
            flag
        )
    }

    /**
     * Creates and returns a PendingIntent for canceling the timer.
     *
     * This function creates a PendingIntent for canceling the timer when clicked.
     * The PendingIntent is configured to launch the TimerService with an extra
     * indicating the timer state as "Canceled".
     * @param context The application context.
     * @return A PendingIntent for canceling the timer when clicked.
     */
    fun cancelTimerPendingIntent(context: Context): PendingIntent {
        val cancelIntent = Intent(
            context,
            TimerService::class.java
        ).apply {
            putExtra(
                TIMER_STATE,
                "Canceled"
            )
        }
        // Code 101 keeps cancel apart from pause and resume, which target the same service.
        return PendingIntent.getService(
            context,
            TIMER_CANCEL_REQUEST_CODE,
            cancelIntent,
            flag
        )
    }

    /**
     * Starts the TimerService with the given action and optional extra data.
     *
     * @param context The application context.
     * @param action The action to be performed by the service.
     * @param extra Optional pair of extra name and integer value added to the intent.
     */
    fun triggerTimerForegroundService(
        context: Context,
        action: String,
        extra: Pair<String, Int>? = null
    ) {
        // Here the service reads the action, unlike the TIMER_STATE extra used by the
        // PendingIntents above.
        Intent(context, TimerService::class.java).also { serviceIntent ->
            serviceIntent.action = action
            // A null pair adds nothing; otherwise its value is stored as an Int extra.
            extra?.let { (extraName, extraValue) ->
                serviceIntent.putExtra(extraName, extraValue)
            }
            context.startService(serviceIntent)
        }
    }
}
