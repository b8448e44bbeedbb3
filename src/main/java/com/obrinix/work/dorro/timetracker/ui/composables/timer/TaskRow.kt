/*
 * Draws one task line with a checkbox, the task name, its time and a trailing more icon. Ticking
 * the checkbox reports the new state through onItemSelected, and tapping the icon calls
 * onEditClicked. isActiveTask switches the color of both texts. The checkbox and the row share one
 * interaction source, so pressing the box ripples the whole row.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.ui.theme.activeTaskText
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.taskText
import com.obrinix.work.dorro.timetracker.util.composables.MinimumTouchTargetSizeRemoved

/**
 *  A row that represents a task.
 */
@Composable
fun TaskRow(
    name: String,
    time: String,
    modifier: Modifier = Modifier,
    isDone: Boolean,
    isActiveTask: Boolean,
    onItemSelected: (Boolean) -> Unit,
    onEditClicked: () -> Unit
) {
    // This interactionSource is shared between the Checkbox and the Row so when the Checkbox
    // is pressed, the whole row's highlight is pressed.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier is chained after the row's own width, padding and clickable, so it
    // adds to them rather than replacing them. The row's clickable has an empty onClick and only
    // draws the ripple fed by the shared interactionSource.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {} // Disable click on the whole row.
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MinimumTouchTargetSizeRemoved {
            // The new checked state goes straight to onItemSelected, and isDone is not changed
            // here, so the box flips only when the caller passes a new isDone.
            Checkbox(
                checked = isDone,
                onCheckedChange = { onItemSelected(it) },
                modifier = Modifier.padding(start = 8.dp),
                interactionSource = interactionSource,
                colors = CheckboxDefaults.colors(
                    checkedColor = background , uncheckedColor = Color.White)
            )
        }
        // weight(1f) gives the name all the width left after the checkbox, time and icon, which
        // pushes the time and icon to the row's end. It uses activeTaskText when isActiveTask is
        // true, otherwise white.
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 4.dp),
            color = if (isActiveTask) activeTaskText else Color.White,
            style = taskText.body1
        )

        // The time string is shown as given, with no formatting in this function.
        Text(
            text = time,
            modifier = Modifier
                .padding(end = 8.dp),
            color = if (isActiveTask) activeTaskText else Color.White,
            style = taskText.body1
        )


        // This icon is the only control that calls onEditClicked. Its clickable does not use the
        // shared interactionSource, so pressing it does not drive the row's ripple.
        Icon(imageVector = Icons.Default.MoreVert,
            contentDescription = "",
            modifier = Modifier.clickable(onClick = { onEditClicked() }),
            tint = Color.White)


    }
}
