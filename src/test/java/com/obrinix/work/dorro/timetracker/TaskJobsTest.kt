/*
 * Checks the task list against a database that AppRule seeds with three tasks: Alpha (10 min,
 * order 1), Bravo (20, done, order 5) and Charlie (30, order 2). Rows are found through semantics.
 * isToggleable matches one checkbox per row, nodes with an empty content description are icon
 * buttons, and top() tells the order on screen. Storage and the list update asynchronously, so the
 * tests wait with waitUntil until storedTasks or the screen reflects each action.
 */
package com.obrinix.work.dorro.timetracker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 6 (add), 7 (list and active task), 8 (edit and delete) and 9 (reorder). */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @get:Rule
    val app = AppRule { app ->
        storeTasks(
            app,
            TaskEntity(id = 1, name = "Alpha", time = 10, done = false, order = 1),
            TaskEntity(id = 2, name = "Bravo", time = 20, done = true, order = 5),
            TaskEntity(id = 3, name = "Charlie", time = 30, done = false, order = 2),
        )
    }

    /**
     * Row position in root coordinates; a smaller value means higher on screen.
     */
    private fun top(text: String) = app.compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Fills the open duration dialog's hours and minutes fields, in that order, and confirms; the
     * dialog hands back their total in seconds.
     */
    private fun pickDuration(hours: String, minutes: String) {
        val fields = app.compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))
        fields[0].performTextReplacement(hours)
        fields[1].performTextReplacement(minutes)
        app.compose.onNodeWithText("OK").performClick()
        app.idle()
    }

    /**
     * Row n's menu button is empty-described node n+1, because index 0 is the control the add test
     * clicks.
     */
    private fun menuOf(row: Int) = app.compose.onAllNodesWithContentDescription("")[row + 1]

    @Test
    fun addStoresANamedTaskWithThePickedMinutesAndIgnoresBlankNames() {
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        app.compose.onAllNodesWithContentDescription("")[0].performClick()
        // The add form's duration shows 25 until one is picked; 1 h 30 gives 5400 seconds, shown
        // as 90 minutes.
        app.compose.onNodeWithText("25").performClick()
        pickDuration("1", "30")
        app.compose.onNodeWithText("90").assertExists()
        // Adding with a blank name stores nothing, so the count stays at 3.
        app.compose.onAllNodesWithContentDescription("")[0].performClick()
        app.idle()
        assertEquals(3, storedTasks(app.app).size)

        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("Read")
        app.compose.onAllNodesWithContentDescription("")[0].performClick()
        app.waitUntil { storedTasks(app.app).size == 4 }
        val added = storedTasks(app.app).single { it.name == "Read" }
        assertEquals(90, added.time)
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 4 }
    }

    @Test
    fun listShowsUndoneFirstByOrderAndTheFirstUndoneTaskSetsTheWorkPhase() {
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        // Expected layout: Charlie above Alpha, both undone, and the done Bravo last; so box 0 is
        // Charlie's and box 2 is Bravo's.
        assert(top("Charlie") < top("Alpha") && top("Alpha") < top("Bravo"))
        val boxes = app.compose.onAllNodes(isToggleable())
        boxes[2].assertIsOn()
        boxes[0].assertIsOff()

        // Checking the top box marks Charlie (id 3) done. Charlie then drops below Alpha, which
        // becomes the first undone task, and START uses its 10 minutes.
        boxes[0].performClick()
        app.waitUntil { storedTasks(app.app).single { it.id == 3 }.done }
        app.waitUntil { top("Alpha") < top("Charlie") }
        app.compose.onNodeWithText("START").performClick()
        app.idle()
        assertEquals(10, app.host.service.minutes.value)
    }

    @Test
    fun menuEditsOrDeletesATask() {
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        // Row 0 is Charlie, the top undone task.
        menuOf(0).performClick()
        app.compose.onNodeWithText("EDIT").performClick()
        app.idle()
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Charlie 2")
        // Index 0 picks the first node showing Charlie's 30; its click opens the dialog, and 0 h
        // 45 stores 45 minutes.
        app.compose.onAllNodesWithText("30")[0].performClick()
        pickDuration("0", "45")
        app.compose.onAllNodesWithContentDescription("")[1].performClick()
        app.waitUntil { storedTasks(app.app).single { it.id == 3 }.name == "Charlie 2" }
        assertEquals(45, storedTasks(app.app).single { it.id == 3 }.time)

        // After the edit, row 1 is still Alpha, so the deletion must remove id 1.
        menuOf(1).performClick()
        app.compose.onNodeWithText("DELETE").performClick()
        app.waitUntil { storedTasks(app.app).none { it.id == 1 } }
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun longPressDragReordersAndSavesTheOrder() {
        app.waitUntil { app.compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        // The distance between neighbouring rows. Eight moves of 0.15 of it drag Charlie 1.2 rows
        // down, past Alpha.
        val step = top("Alpha") - top("Charlie")
        app.compose.onNodeWithText("Charlie").performTouchInput {
            down(center)
            // Holding still for a second before moving makes the touch a long press, which starts
            // the drag.
            advanceEventTime(1000)
            repeat(8) { moveBy(Offset(0f, step * 0.15f)); advanceEventTime(50) }
            up()
        }
        app.waitUntil { top("Alpha") < top("Charlie") }
        val stored = storedTasks(app.app).map { it.name }
        // The stored list must match the new on-screen order, so the drop has saved new order
        // values.
        assertEquals(listOf("Alpha", "Charlie", "Bravo"), stored)
    }
}
