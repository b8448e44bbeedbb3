/*
 * Shows tasks in a scrolling list whose rows can be dragged into a new order after a long press,
 * driven by a reorder state that the caller supplies. Each row gets the task's name, time, done
 * flag and whether it is the active task, and its check and edit events are passed up with the
 * task attached.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.data.tasks.Task
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable

@Composable
fun TasksList(
    tasks: List<Task>,
    activeTask: Task?,
    reorderState: ReorderableLazyListState,
    onItemEditClicked: (Task) -> Unit,
    onItemSelected: (Task, Boolean) -> Unit
) {
    // The list reuses the reorder state's list state so the drag handling can follow scroll
    // position during a drag.
    LazyColumn(
        state = reorderState.listState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 8.dp)
            .padding(top = 16.dp)
            .reorderable(reorderState)
            .detectReorderAfterLongPress(reorderState)
    ) {
        // Each task is its own key, so tasks in the list must not equal one another, and
        // ReorderableItem uses the same key.
        items(tasks, key = { it }) { task ->
            ReorderableItem(reorderState, key = task, defaultDraggingModifier = Modifier) {
                // A row is marked active when its task equals activeTask, so a null activeTask
                // marks no row as active.
                TaskRow(
                    task.name,
                    task.time.toString(),
                    modifier = Modifier.detectReorderAfterLongPress(reorderState),
                    task.done,
                    isActiveTask = task == activeTask,
                    onItemSelected = { isChecked -> onItemSelected(task, isChecked) },
                    onEditClicked = { onItemEditClicked(task) }
                )
            }
        }
    }
}
