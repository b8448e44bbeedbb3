/*
 * Draws the "Tasks" header of the timer screen, with a row for drafting a new task and, while the
 * caller reports an edit in progress, a row for editing one. All text and time values belong to
 * the caller: the rows display them and send changes back through the callbacks, so a field only
 * updates once the caller passes the new value back in. The only local state is whether the add
 * row is open, plus two dialog states that show or hide the duration pickers. Tapping a time label
 * opens its picker, and the duration the user picks is passed up as a Long. The add and approve
 * icons fire only for text that is not blank.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.ui.theme.WorkITTheme
import com.obrinix.work.dorro.timetracker.ui.theme.addTaskCardBackground
import com.obrinix.work.dorro.timetracker.ui.theme.taskText
import com.obrinix.work.dorro.timetracker.ui.theme.tasksHeader
import com.obrinix.work.dorro.timetracker.ui.theme.textCursor
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.duration.DurationDialog
import com.maxkeppeler.sheets.duration.models.DurationConfig
import com.maxkeppeler.sheets.duration.models.DurationFormat
import com.maxkeppeler.sheets.duration.models.DurationSelection

/**
 * Times come in as Int for display, but both time callbacks receive the picker's Long, so the
 * caller has to convert before feeding a time back in.
 */
@Composable
fun TasksHeader(
    newTaskText: String,
    newTaskTime: Int,
    onNewTaskTimeChanged: (newTime: Long) -> Unit,
    onNewTaskTextChanged: (newText: String) -> Unit,
    onAddTaskClicked: () -> Unit,
    isEditingItem: Boolean,
    editTaskText: String,
    editTaskTime: Int,
    onEditTaskTimeChanged: (newTime: Long) -> Unit,
    onEditTaskTextChanged: (newText: String) -> Unit,
    onEditApproveTaskClicked: () -> Unit
) {
    WorkITTheme {
        // Only the add row is controlled by this flag; the edit row depends on isEditingItem from
        // the caller. The flag is kept across recompositions only while this composable stays in
        // the composition.
        var isAddingItem by remember { mutableStateOf(false) }

        // Both pickers start hidden and pass an empty close handler. They open only through
        // show(), which is called from the time labels in the two rows.
        val newTaskTimeState = rememberUseCaseState(visible = false, onCloseRequest = { })
        val editTaskTimeState = rememberUseCaseState(visible = false, onCloseRequest = { })

        // Both dialogs are always composed, and their state objects decide whether they are
        // visible. Each row has its own dialog and state, so a time picked here goes only to
        // onNewTaskTimeChanged and never changes the task being edited.
        DurationDialog(
            state = newTaskTimeState,
            selection = DurationSelection { newTime ->
                onNewTaskTimeChanged(newTime)
            },
            config = DurationConfig(DurationFormat.HH_MM, 0L)
        )

        // This dialog is wired the same way as the one above, but its selection goes to
        // onEditTaskTimeChanged.
        DurationDialog(
            state = editTaskTimeState,
            selection = DurationSelection { newTime ->
                onEditTaskTimeChanged(newTime)
            },
            config = DurationConfig(DurationFormat.HH_MM, 0L)
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Tasks",
                    color = Color.White,
                    style = tasksHeader.body1
                )

                // The plus icon shows only while the add row is closed, so the toggle below can
                // only open the row. Closing it happens solely through onAddTask.
                if (!isAddingItem) {
                    Icon(
                        imageVector = Icons.Default.AddCircleOutline,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .clickable {
                                isAddingItem = !isAddingItem
                            },
                        tint = Color.White
                    )
                }
            }

            // This check and the editing check below are independent, so the add and edit rows can
            // both be visible at the same time.
            if (isAddingItem) {
                // onAddTask flips the flag before calling onAddTaskClicked, so the row closes on
                // the same click that adds the task. The draft text is left for the caller to
                // reset.
                AddNewTaskRow(
                    newTaskText = newTaskText,
                    newTaskTime = newTaskTime,
                    onNewTaskTextChanged = onNewTaskTextChanged,
                    onChangeTimeClicked = {
                        newTaskTimeState.show()
                    },
                    onAddTask = {
                        isAddingItem = !isAddingItem
                        onAddTaskClicked()
                    }
                )
            }

            // Nothing here hides the edit row. It stays until the caller sets isEditingItem to
            // false, typically in response to the approve callback.
            if (isEditingItem) {
                EditTaskRow(
                    editTaskText = editTaskText,
                    editTaskTime = editTaskTime,
                    onEditTaskTextChanged = { newText -> onEditTaskTextChanged(newText) },
                    onEditTaskTimeClicked = {
                        editTaskTimeState.show()
                    },
                    onEditApproveTaskClicked = onEditApproveTaskClicked,

                    )
            }
        }
    }
}

/**
 * Lays out a card holding the text field and time label, with the add icon to its right.
 * Blank-text checking happens here, so the caller's add callback never sees blank text.
 */
@Composable
private fun AddNewTaskRow(
    newTaskText: String,
    newTaskTime: Int,
    onNewTaskTextChanged: (newText: String) -> Unit,
    onChangeTimeClicked: () -> Unit,
    onAddTask: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the card take all width the icon does not use, so long text never pushes
        // the icon off the row.
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .padding(start = 16.dp, end = 8.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = addTaskCardBackground
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The background and both indicator colours are transparent, so the field blends
                // into the card and only the text and cursor get colour.
                val colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                    cursorColor = textCursor,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
                TextField(
                    value = newTaskText,
                    onValueChange = onNewTaskTextChanged,
                    modifier = Modifier.weight(1f),
                    textStyle = taskText.body1,
                    colors = colors
                )
                // The time is shown as the plain Int with no formatting, so a value of 90 appears
                // as "90". Tapping it opens the new-task duration picker through
                // onChangeTimeClicked.
                Text(
                    text = newTaskTime.toString(),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .clickable(onClick = onChangeTimeClicked),
                    color = Color.White,
                    style = taskText.body1,
                )
            }
        }
        Icon(
            imageVector = Icons.Default.AddCircleOutline,
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable {
                    // Text such as "   " is blank, so a tap does nothing and the add row stays
                    // open. Any text with a visible character closes the row and adds the task.
                    if (newTaskText.isNotBlank()) onAddTask()
                },
            tint = Color.White
        )
    }
}

/**
 * Mirrors AddNewTaskRow for the task being edited, with a check icon instead of a plus. Approving
 * does not change any local state.
 */
@Composable
private fun EditTaskRow(
    editTaskText: String,
    editTaskTime: Int,
    onEditTaskTextChanged: (newText: String) -> Unit,
    onEditTaskTimeClicked: () -> Unit,
    onEditApproveTaskClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .padding(start = 16.dp, end = 8.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = addTaskCardBackground
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                val colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                    cursorColor = textCursor,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
                // The lambda forwards each new text unchanged, so it behaves the same as passing
                // onEditTaskTextChanged directly.
                TextField(
                    value = editTaskText,
                    onValueChange = { newText -> onEditTaskTextChanged(newText) },
                    modifier = Modifier.weight(1f),
                    textStyle = taskText.body1,
                    colors = colors
                )
                // Tapping this label opens the edit picker, whose result goes to
                // onEditTaskTimeChanged. The row only shows the new time once the caller passes it
                // back in as editTaskTime.
                Text(
                    text = editTaskTime.toString(),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .clickable(onClick = onEditTaskTimeClicked),
                    color = Color.White,
                    style = taskText.body1,
                )
            }
        }
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable {
                    // This uses the same blank rule as adding: clearing the edit text to spaces
                    // makes the check icon do nothing until visible text is entered.
                    if (editTaskText.isNotBlank()) onEditApproveTaskClicked()
                },
            tint = Color.White
        )
    }
}
