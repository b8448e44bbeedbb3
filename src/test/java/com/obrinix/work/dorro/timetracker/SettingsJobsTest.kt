/*
 * Walks the settings screen end to end. It opens the screen from the timer screen, sets the work
 * time to 40 minutes through the duration dialog, turns the sound option off and saves. It then
 * checks the toast, the work_time and play_sound values in SharedPreferences, and that the next
 * START counts down from 40 minutes.
 */
package com.obrinix.work.dorro.timetracker

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 10: the settings screen, saved to SharedPreferences and used by the timer. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun settingsAreEditedSavedAndUsedByTheTimer() {
        // The gear is the one clickable node of the timer screen with neither text nor description.
        app.compose.onNode(hasClickAction() and !hasText("", substring = true) and !hasContentDescription(""))
            .performClick()
        app.idle()
        app.compose.onNodeWithText("Defaults:").assertExists()
        app.compose.onNodeWithText("Play sound on timer end").assertExists()
        // The work time row shows 25 m by default, and its click opens the dialog. The dialog's
        // text fields are hours, then minutes, so 0 and 40 give 40 minutes.
        app.compose.onNodeWithText("25 m").performClick()
        val fields = app.compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))
        fields[0].performTextReplacement("0")
        fields[1].performTextReplacement("40")
        app.compose.onNodeWithText("OK").performClick()
        app.idle()
        app.compose.onNodeWithText("40 m").assertExists()
        // Clicking the label toggles play_sound away from its default, which assertFalse then
        // reads back as off.
        app.compose.onNodeWithText("Notification sound").performClick()
        app.compose.onNodeWithText("SAVE").performClick()
        app.idle()

        assertEquals("Settings saved!", ShadowToast.getTextOfLatestToast())
        assertEquals(40, settings(app.app).getInt("work_time", 0))
        assertFalse(settings(app.app).getBoolean("play_sound", true))

        // The only node with an empty description leads back to the timer screen, where the Tasks
        // header shows.
        app.compose.onNodeWithContentDescription("").performClick()
        app.idle()
        app.compose.onNodeWithText("Tasks").assertExists()
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        // The service's minutes, read right after START, must be the saved 40.
        assertEquals(40, app.host.service.minutes.value)
    }
}
