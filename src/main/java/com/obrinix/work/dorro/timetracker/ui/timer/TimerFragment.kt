/*
 * Shows the pomodoro timer screen as Compose content inside a fragment: the countdown, a
 * start/pause/resume/stop button row, and an editable, reorderable task list. Display data flows
 * from TimerViewModel's LiveData and flows into the composables, and user input goes back to the
 * view model through callbacks. Starting, pausing, resuming and cancelling the countdown is handed
 * to MainActivity, which holds the timer service. On each recomposition, when the activity reports
 * the service as bound, the service's current state and time are copied into the view model
 * through onTick. Dialog visibility and the inline edit row are local Compose state, not view
 * model state.
 */
package com.obrinix.work.dorro.timetracker.ui.timer

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.obrinix.pomodoro.focus.sessiontimer.R
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_WORK_TIME
import com.obrinix.work.dorro.timetracker.commons.TIMER_TIME_EXTRA
import com.obrinix.work.dorro.timetracker.data.tasks.Task
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.ui.MainActivity
import com.obrinix.work.dorro.timetracker.ui.composables.TopBarContent
import com.obrinix.work.dorro.timetracker.ui.composables.generic.MissingPermissionView
import com.obrinix.work.dorro.timetracker.ui.composables.generic.YesNoDialog
import com.obrinix.work.dorro.timetracker.ui.composables.generic.YesNoDialogResult
import com.obrinix.work.dorro.timetracker.ui.composables.timer.EditDialog
import com.obrinix.work.dorro.timetracker.ui.composables.timer.EditDialogResult
import com.obrinix.work.dorro.timetracker.ui.composables.timer.TasksHeader
import com.obrinix.work.dorro.timetracker.ui.composables.timer.TasksList
import com.obrinix.work.dorro.timetracker.ui.composables.timer.TimerButtonsRow
import com.obrinix.work.dorro.timetracker.ui.composables.timer.TimerContent
import com.obrinix.work.dorro.timetracker.ui.theme.WorkITTheme
import com.obrinix.work.dorro.timetracker.ui.theme.background as timerBackground
import com.obrinix.work.dorro.timetracker.ui.theme.longRestTimerProgressBar
import com.obrinix.work.dorro.timetracker.ui.theme.shortRestTimerProgressBar
import com.obrinix.work.dorro.timetracker.ui.theme.workTimerProgressBar
import com.obrinix.work.dorro.timetracker.util.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@AndroidEntryPoint
class TimerFragment : Hilt_TimerFragment() {

    /**
     * Obtained lazily on first access and scoped to this fragment, so the same instance and its
     * LiveData survive configuration changes while the composition is rebuilt.
     */
    private val viewModel: TimerViewModel by viewModels()

    /**
     * Each time the fragment returns to the foreground, the view model is notified after the
     * superclass has finished its own resume handling.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is the whole root view of the fragment, so no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            // Disposal follows the fragment's view lifecycle rather than the fragment's own
            // lifecycle. The composition is therefore released when the view is destroyed, for
            // example after navigating to settings, even while the fragment stays on the back
            // stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                WorkITTheme {
                    // Sync the view model with the current time and state of the bound timer service
                    (requireActivity() as MainActivity).apply {
                        // The fragment must be hosted by MainActivity, because the cast throws
                        // otherwise. This sync runs whenever the themed content recomposes, not on
                        // its own timer. When the service is not bound, the view model keeps the
                        // values it last received.
                        if (isTimerServiceBound) {
                            with(timerService) {
                                // The state and all three time parts are read from the service
                                // together, so the view model gets one consistent snapshot per
                                // pass.
                                viewModel.onTick(
                                    timerState = this.currentState.value,
                                    hours = this.hours.value,
                                    minutes = this.minutes.value,
                                    seconds = this.seconds.value
                                )
                            }
                            // This is reached only on the bound path, after the view model has
                            // been updated.
                            showHideAd()
                        }
                    }

                    // The top bar holds the settings button and the bottom bar holds the timer
                    // buttons. On stop, the view model's onEndButtonClicked runs before the
                    // service is cancelled. This path differs from the confirmation dialog below,
                    // which calls onStopPomodoroClicked instead.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        backgroundColor = timerBackground,
                        topBar = {
                            TopBarContent(
                                isVisible = true,
                                buttonsBuilder = {
                                    Icon(imageVector = Icons.Default.Settings, contentDescription = null)
                                }
                            ) {
                                // Tapping the settings icon navigates through the navigation graph
                                // action rather than by opening a fragment directly.
                                findNavController().navigate(R.id.openSettingsFragment)
                            }
                        },
                        bottomBar = {
                            val timerState = viewModel.timerState.observeAsState(TimerServiceState.Idle)

                            TimerButtonsRow(
                                state = timerState.value,
                                onPauseClicked = { pauseTimerService() },
                                onResumeClicked = { resumeTimerService() },
                                onStartClicked = {
                                    startTimerService()
                                },
                                onStopClicked = {
                                    viewModel.onEndButtonClicked()
                                    stopTimerService()
                                }
                            )
                        }
                    ) { padding ->

                        val hours = viewModel.hours.observeAsState(0)
                        // Each observeAsState argument is only the value shown until its LiveData
                        // emits for the first time.
                        val minutes = viewModel.minutes.observeAsState(0)
                        val seconds = viewModel.seconds.observeAsState(0)
                        val state = viewModel.workState.observeAsState(TimerViewModel.WorkState.IDLE)
                        val completedSessions = viewModel.sessionCount.observeAsState(0)
                        val progress = viewModel.timerProgress.observeAsState(0f)
                        // The tasks flow starts as an empty list, so the task list stays hidden
                        // until the first emission arrives.
                        val tasks = viewModel.tasks.collectAsState(emptyList())
                        // No initial value is passed here, so this reads the flow's current value
                        // directly.
                        val selectedTask = viewModel.activeTask.collectAsState()
                        val newTaskText = viewModel.newTaskText.observeAsState("")
                        // DEFAULT_WORK_TIME is shown only until the LiveData emits its first value.
                        val newTaskTime = viewModel.newTaskTime.observeAsState(DEFAULT_WORK_TIME)
                        val taskEditText = viewModel.editTaskText.observeAsState("")
                        val taskEditTime = viewModel.editTaskTime.observeAsState(DEFAULT_WORK_TIME)

                        // This is plain remember, not rememberSaveable, so an open edit dialog is
                        // not restored after the activity is recreated.
                        val showEditDialog = remember { mutableStateOf(EditTaskDialogWrapper()) }
                        // This is saveable, so the inline edit row stays open across recreation,
                        // unlike the two dialogs.
                        val showTasksEditRow = rememberSaveable { mutableStateOf(false) }
                        val dialog = showEditDialog.value
                        val task = dialog.task
                        // This is not saved across recreation, so an open stop confirmation is
                        // dropped if the activity is recreated.
                        val showStopPomodoroDialog = remember { mutableStateOf(false) }

                        // Drag moves in the task list are forwarded straight to the view model,
                        // which handles the reordering.
                        val reorderableState = rememberReorderableLazyListState(
                            onMove = viewModel::onItemReordered
                        )

                        // The dialog appears only when the flag is set and a task is present.
                        // While it is visible, the edit data is set again on every recomposition,
                        // so the edit fields match the task named in the title.
                        if (dialog.show && task != null) {
                            viewModel.setEditTaskData(task)
                            EditDialog(title = task.name) {
                                // The dialog closes for every result before the choice is handled.
                                // The new wrapper's default null task also drops the task
                                // reference.
                                showEditDialog.value = EditTaskDialogWrapper(false)
                                when (it) {
                                    EditDialogResult.Delete -> {
                                        // The deletion targets the task most recently passed to
                                        // setEditTaskData.
                                        viewModel.deleteActiveEditableTask()
                                    }

                                    EditDialogResult.Edit -> {
                                        // Choosing Edit switches TasksHeader into its inline edit
                                        // row. The row stays open until the approve callback
                                        // clears the flag.
                                        showTasksEditRow.value = true
                                    }

                                    // Cancel only closes the dialog, and the edit data set earlier
                                    // stays in the view model.
                                    EditDialogResult.Cancel -> {}
                                }
                            }
                        }

                        // This confirmation is opened from TimerContent's stop action, so ending a
                        // whole session takes two taps.
                        if (showStopPomodoroDialog.value) {
                            YesNoDialog(
                                title = "Pomodoro",
                                description = "Stop pomodoro session?",
                                yesButtonText = "Yes",
                                noButtonText = "No",
                                onDismiss = {
                                    showStopPomodoroDialog.value = false
                                    when (it) {
                                        YesNoDialogResult.YES -> {
                                            // The view model is told before the service is
                                            // cancelled, matching the order used by the bottom-bar
                                            // stop button.
                                            viewModel.onStopPomodoroClicked()
                                            stopTimerService()
                                        }

                                        // Choosing No only hides the dialog and leaves the timer
                                        // untouched.
                                        YesNoDialogResult.NO -> {}
                                    }
                                })
                        }


                        // The outer column places the permission banner above the padded content,
                        // so the banner does not get the scaffold padding.
                        Column {
                            // Notifications permission
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // POST_NOTIFICATIONS is a runtime permission only from API 33. The
                                // state is re-checked on recomposition, so the banner disappears
                                // once the permission is granted. Its click opens the app's
                                // settings page instead of showing the system permission prompt.
                                val notificationPermission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
                                if (!notificationPermission.status.isGranted) {
                                    MissingPermissionView(
                                        permissionState = notificationPermission,
                                        onClick = {
                                            val intent = IntentHelper.openSettingsIntent(requireContext().packageName)
                                            startActivity(intent)
                                        })
                                }
                            }

                            // The scaffold padding keeps the content clear of the top and bottom
                            // bars, and 24dp of extra top spacing separates the timer from the app
                            // bar.
                            Column(
                                modifier = Modifier
                                    .padding(padding)
                                    .padding(top = 24.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The label and progress color both come from the work state
                                // through the two helper methods below.
                                TimerContent(
                                    hours = hours.value,
                                    minutes = minutes.value,
                                    seconds = seconds.value,
                                    timerStateText = getWorkName(state.value),
                                    progress = progress.value,
                                    color = getProgressColor(state.value),
                                    workSessionCount = completedSessions.value,
                                    onStopPomodoroClicked = {
                                        showStopPomodoroDialog.value = true
                                    }
                                )

                                // This header serves two modes: adding a new task and editing the
                                // selected one. isEditingItem decides which input row is shown. On
                                // approve, the view model saves the changes before the row is
                                // hidden.
                                TasksHeader(
                                    newTaskText.value,
                                    newTaskTime = newTaskTime.value,
                                    onNewTaskTimeChanged = viewModel::onNewTaskTimeChanged,
                                    onNewTaskTextChanged = viewModel::onNewTaskTextChanged,
                                    onAddTaskClicked = viewModel::onAddTaskClicked,
                                    isEditingItem = showTasksEditRow.value,
                                    editTaskText = taskEditText.value,
                                    editTaskTime = taskEditTime.value,
                                    onEditTaskTimeChanged = {
                                        viewModel.onEditTaskTimeChanged(it)
                                    },
                                    onEditTaskTextChanged = {
                                        viewModel.onEditTaskTextChanged(it)
                                    },
                                    onEditApproveTaskClicked = {
                                        viewModel.onEditApproveTaskClicked()
                                        showTasksEditRow.value = false
                                    },
                                )

                                // The list composable is skipped entirely while there are no
                                // tasks.
                                if (tasks.value.isNotEmpty()) {
                                    // On an edit click, the task's data is loaded into the view
                                    // model first, and then the dialog is opened with that same
                                    // task.
                                    TasksList(
                                        tasks = tasks.value,
                                        activeTask = selectedTask.value,
                                        reorderState = reorderableState,
                                        onItemEditClicked = {
                                            viewModel.setEditTaskData(it)
                                            showEditDialog.value = EditTaskDialogWrapper(true, it)
                                        },
                                        onItemSelected = viewModel::onItemSelected
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finished states take the color of the phase that comes next. For example, WORK_FINISHED
     * shows the short-rest color, and either break finishing shows the work color. Paused work
     * keeps the work color. The else branch gives white to any other enum value.
     */
    private fun getProgressColor(state: TimerViewModel.WorkState): Color {
        return when (state) {
            TimerViewModel.WorkState.IDLE -> Color.White
            TimerViewModel.WorkState.WORK -> workTimerProgressBar
            TimerViewModel.WorkState.WORK_PAUSED -> workTimerProgressBar
            TimerViewModel.WorkState.WORK_FINISHED -> shortRestTimerProgressBar
            TimerViewModel.WorkState.SHORT_BREAK -> shortRestTimerProgressBar
            TimerViewModel.WorkState.SHORT_BREAK_FINISHED -> workTimerProgressBar
            TimerViewModel.WorkState.LONG_BREAK -> longRestTimerProgressBar
            TimerViewModel.WorkState.LONG_BREAK_FINISHED -> workTimerProgressBar
            else -> Color.White
        }
    }

    /**
     * Only the three running phases get a label. IDLE, WORK_PAUSED and every finished state fall
     * to the else branch and show an empty string.
     */
    fun getWorkName(state: TimerViewModel.WorkState): String {
        return when (state) {
            TimerViewModel.WorkState.WORK -> "Work"
            TimerViewModel.WorkState.SHORT_BREAK -> "Short break"
            TimerViewModel.WorkState.LONG_BREAK -> "Long break"
            else -> ""
        }
    }

    /**
     * The duration is read from the view model when the service is launched and passed under the
     * TIMER_TIME_EXTRA key.
     */
    private fun startTimerService() {
        (requireActivity() as MainActivity).startTimerService(
            TIMER_TIME_EXTRA to viewModel.getTimeForState()
        )
    }

    /**
     * The resume call is delegated to the activity, which owns the service, and no duration is
     * passed.
     */
    private fun resumeTimerService() {
        (requireActivity() as MainActivity).resumeTimerService()
    }

    /**
     * Stopping maps to the activity's cancelTimerService. Both the stop button and the
     * confirmation dialog call it only after notifying the view model.
     */
    private fun stopTimerService() {
        (requireActivity() as MainActivity).cancelTimerService()
    }

    /**
     * The pause call is delegated to the activity without any view model call, so the displayed
     * state changes only through the next onTick sync.
     */
    private fun pauseTimerService() {
        (requireActivity() as MainActivity).pauseTimerService()
    }

    /**
     * The visibility flag and the task are grouped in one value, so a single state write updates
     * both at once. Because mutableStateOf compares values structurally by default, writing an
     * equal wrapper triggers no recomposition.
     */
    data class EditTaskDialogWrapper(
        val show: Boolean = false,
        val task: Task? = null,
    )
}
