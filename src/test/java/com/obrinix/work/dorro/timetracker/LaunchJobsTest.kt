/*
 * Runs launch checks with POST_NOTIFICATIONS not granted. They cover the timer screen as start
 * destination, the keep-screen-on window flag, the permission request, the warning whose button
 * opens the app details settings page, and the ad banner that is visible while the timer runs and
 * hidden again after a pause. AppRule launches the app through its launcher intent before each
 * test and closes it afterwards.
 */
package com.obrinix.work.dorro.timetracker

import android.Manifest
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.AdView
import com.obrinix.pomodoro.focus.sessiontimer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 (launch), 11 (missing permission) and 12 (ads), before POST_NOTIFICATIONS is granted. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    @get:Rule
    val app = AppRule(grantNotifications = false)

    @Test
    fun launchShowsTheTimerScreenKeepsTheScreenOnAndAsksForNotifications() {
        val activity = app.activity()
        // Confirms the application class from the manifest was used, which is where Hilt's
        // singleton component lives.
        assertTrue(activity.application is DorroApp)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.timerFragment, host.navController.currentDestination?.id)
        // Masks one bit out of the window flags, so other flags do not affect the check.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Robolectric records the last permission request, and the notification permission must be
        // among the permissions asked for.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked)
        app.compose.onNodeWithText("Tasks").assertExists()
        app.compose.onNodeWithText("START").assertExists()
    }

    @Test
    fun missingPermissionWarnsAndOpensTheAppSettingsPage() {
        app.compose.onNodeWithText("Notifications permission required!").assertExists()
        app.compose.onNodeWithText("Go to settings").performClick()
        // Robolectric queues the started activity on the application's shadow instead of launching
        // it, so it can be read here.
        val opened = shadowOf(app.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The settings page is addressed by a package URI built from the app's own package name.
        assertEquals("package:${app.app.packageName}", opened.dataString)
    }

    @Test
    fun adIsLoadedAndVisibleOnlyWhileTheTimerIsStarted() {
        val adView = app.activity().findViewById<AdView>(R.id.adView)!!
        // The consent update let MainActivity initialise the ads and load the banner.
        assertNotNull(adView.adListener)
        assertEquals(View.GONE, adView.visibility)
        app.compose.onNodeWithText("START").performClick()
        // waitUntil keeps running the main looper and delivering service intents until the banner
        // changes, or until the timeout expires.
        app.waitUntil { adView.visibility == View.VISIBLE }
        app.compose.onNodeWithText("PAUSE").performClick()
        app.waitUntil { adView.visibility == View.GONE }
    }
}
