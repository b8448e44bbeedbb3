/*
 * Runs a pomodoro-style timer screen. Tasks from the repository are exposed as state flows, and
 * the text and time typed for new or edited tasks are held as LiveData. A timer service reports
 * ticks to onTick, which moves the work/break cycle forward. An Ended tick goes through
 * onTimerFinished: it marks the active task done, chooses the next phase, resets the timer values
 * and lets onStateChange bump the session or break counters. Repository writes run in
 * viewModelScope coroutines, while many LiveData writes use value and so must happen on the main
 * thread.
 */
package com.obrinix.work.dorro.timetracker.ui.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrinix.work.dorro.timetracker.commons.DEFAULT_WORK_TIME
import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationController
import com.obrinix.work.dorro.timetracker.data.settings.SettingsUseCase
import com.obrinix.work.dorro.timetracker.data.tasks.Task
import com.obrinix.work.dorro.timetracker.data.tasks.TaskRepository
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.burnoutcrew.reorderable.ItemPosition

class TimerViewModel @Inject constructor(
	private val taskRepository: TaskRepository,
	private val getWorkTimeUC: SettingsUseCase.GetWorkTime,
	private val getShortBreakTimeUC: SettingsUseCase.GetShortBreakTime,
	private val getLongBreakTimeUC: SettingsUseCase.GetLongBreakTime,
	private val getPlaySoundUC: SettingsUseCase.GetPlaySound,
	private val soundNotificationController: SoundNotificationController,
) : ViewModel() {

	// Row task data
	private val _tasks = taskRepository.getAllTasks()
	/**
	 * Starts as an empty list. With WhileSubscribed the value only follows the repository while
	 * something collects it, and getNextTaskTime and onItemReordered read this snapshot.
	 */
	val tasks = _tasks.stateIn(
		scope = viewModelScope,
		started = SharingStarted.WhileSubscribed(),
		initialValue = listOf()
	)
	val activeTask = _tasks
		.map {
			// The active task is the first undone task in list order, or null once every task is
			// done.
			it.firstOrNull { t -> !t.done }
		}
		.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), null)

	// New Task data
	private val _newTaskText = MutableLiveData("")
	val newTaskText: LiveData<String> = _newTaskText
	/**
	 * Task times are in minutes, as the seconds-to-minutes conversion below shows. onResume
	 * replaces this value with the configured work time.
	 */
	private val _newTaskTime = MutableLiveData(DEFAULT_WORK_TIME)
	val newTaskTime: LiveData<Int> = _newTaskTime

	// Edit task data
	private val _editTaskText = MutableLiveData<String>("")
	val editTaskText: LiveData<String> = _editTaskText
	private val _editTaskTime = MutableLiveData<Int>(DEFAULT_WORK_TIME)
	val editTaskTime: LiveData<Int> = _editTaskTime

	// Timer data
	private val _hours = MutableLiveData<Int>(0)
	val hours: LiveData<Int> = _hours
	private val _minutes = MutableLiveData<Int>(0)
	val minutes: LiveData<Int> = _minutes
	private val _seconds = MutableLiveData<Int>(0)
	val seconds: LiveData<Int> = _seconds
	private val _timerProgress = MutableLiveData<Float>(0F)
	val timerProgress: LiveData<Float> = _timerProgress

	// Other data
	private val _sessionCount = MutableLiveData<Int>(0)
	val sessionCount: LiveData<Int> = _sessionCount
	private val _shortBreaksCount = MutableLiveData(0)
	val shortBreaksCount: LiveData<Int> = _shortBreaksCount
	private val _timerState = MutableLiveData(TimerServiceState.Idle)
	val timerState: LiveData<TimerServiceState> = _timerState
	private val _workState = MutableLiveData(WorkState.IDLE)
	val workState: LiveData<WorkState> = _workState


	// Tmp data
	private val _editableTask = MutableLiveData<Task?>()

	/**
	 * Each resume overwrites any time already chosen for the new task with the current setting.
	 */
	fun onResume() {
		_newTaskTime.postValue(getWorkTime())
	}

	/**
	 * Works on the current tasks snapshot. For example, moving index 0 to 2 in [A,B,C] gives
	 * [B,C,A], stored with orders 3, 2 and 1.
	 */
	fun onItemReordered(from: ItemPosition, to: ItemPosition) {
		viewModelScope.launch(Dispatchers.IO) {
			val copyList: MutableList<Task> = mutableListOf()
			val orderedList = tasks.value.toMutableList()
			orderedList.add(to.index, orderedList.removeAt(from.index))
			// The DAO lists the highest order first, so the first row gets the highest order.
			orderedList.forEachIndexed { index, task ->
				copyList.add(task.copy(order = orderedList.size - index))
			}
			taskRepository.updateTaskList(copyList)
		}
	}

	fun onTick(timerState: TimerServiceState, hours: Int, minutes: Int, seconds: Int) {
		_timerState.value = timerState
		when (timerState) {
			TimerServiceState.Started -> {
				// The first Started tick after idle only enters WORK and counts the session.
				// Progress starts growing from the next tick.
				if (_workState.value == WorkState.IDLE) {
					_workState.value = WorkState.WORK
					onStateChange()
				} else {
					// Progress is in percent, and enough ticks to cover the phase length reach
					// 100. For 25 minutes the increment is 100/1500, about 0.0667, so 1500 ticks
					// fill the bar.
					val increment = 100 / (getTimeForState() * 60).toFloat()
					_timerProgress.value = _timerProgress.value?.plus(increment)
				}
				_hours.value = hours
				_minutes.value = minutes
				_seconds.value = seconds
			}
			TimerServiceState.Ended -> {
				onTimerFinished()
			}
			else -> {}
		}
	}

	private fun onTimerFinished() {
		if (getPlaySoundUC.execute()) {
			soundNotificationController.playNotification()
		}
		// Work leads to a break, and any break leads back to work. Every other state, idle
		// included, ends in IDLE.
		val state = when (_workState.value) {
			WorkState.WORK -> {
				// The update runs asynchronously, so activeTask can still show the finished task
				// until the repository emits again.
				setActiveTaskDone()
				setBreakAfterWorkDone()
			}
			WorkState.SHORT_BREAK, WorkState.LONG_BREAK -> {
				WorkState.WORK
			}
			else -> {
				WorkState.IDLE
			}
		}
		_workState.value = state
		resetAllTimerValues()
		onStateChange()
	}

	/**
	 * Counts entries into WORK and SHORT_BREAK only. Long breaks are never counted.
	 */
	private fun onStateChange() {
		if (WorkState.IDLE != _workState.value) {
			when (_workState.value ?: WorkState.IDLE) {
				WorkState.WORK -> {
					_sessionCount.value = _sessionCount.value?.plus(1)
				}
				WorkState.SHORT_BREAK -> {
					_shortBreaksCount.value = shortBreaksCount.value?.plus(1)
				}
				else -> {}
			}
		}
	}

	fun getTimeForState(): Int {
		return when (_workState.value) {
			WorkState.WORK -> {
				getNextTaskTime()
			}
			WorkState.SHORT_BREAK -> {
				getShortBreakTime()
			}
			WorkState.LONG_BREAK -> {
				getLongBreakTime()
			}
			WorkState.IDLE -> {
				getNextTaskTime()
			}
			else -> {
				0
			}
		}
	}

	/**
	 * Falls back in order: the active task's time, then the work setting when there are no tasks,
	 * then the first undone task in the snapshot, and finally the work setting.
	 */
	private fun getNextTaskTime(): Int {
		// activeTask is read first; it is null once every task is done.
		return if (activeTask.value != null && activeTask.value?.done == false) {
			activeTask.value?.time ?: getWorkTime()
		} else if (tasks.value.isEmpty()) {
			getWorkTime()
		} else {
			tasks.value.firstOrNull { !it.done }?.let {
				it.time
			} ?: run {
				getWorkTime()
			}
		}
	}

	private fun getWorkTime(): Int {
		return getWorkTimeUC.execute()
	}

	private fun getShortBreakTime(): Int {
		return getShortBreakTimeUC.execute()
	}

	private fun getLongBreakTime(): Int {
		return getLongBreakTimeUC.execute()
	}

	/**
	 * shortBreaksCount goes up on entering each short break. From 0, three work phases give short
	 * breaks that take it to 3, and the fourth gives a long break that resets it to 0.
	 */
	private fun setBreakAfterWorkDone(): WorkState {
		return when (_shortBreaksCount.value) {
			3 -> {
				resetShortBreaksCount()
				WorkState.LONG_BREAK
			}
			else -> {
				WorkState.SHORT_BREAK
			}
		}
	}

	private fun setActiveTaskDone() {
		activeTask.value?.let {
			viewModelScope.launch(Dispatchers.IO) {
				taskRepository.updateTask(it.copy(done = true))
			}
		}
	}

	/**
	 * Ends the current phase early, as if the timer had run out, so the sound, the task completion
	 * and the phase switch all still happen.
	 */
	fun onEndButtonClicked() {
		resetAllTimerValues()
		onTimerFinished()
	}

	/**
	 * The fields are read on the IO dispatcher, and a null name or time falls back to a
	 * placeholder or to the work setting. The text is cleared only after the insert returns.
	 */
	fun onAddTaskClicked() {
		viewModelScope.launch(Dispatchers.IO) {
			taskRepository.addTask(
				Task(
					name = _newTaskText.value ?: "Wrong task name",
					time = _newTaskTime.value ?: getWorkTime(),
					done = false
				)
			)
			withContext(Dispatchers.Main) { _newTaskText.postValue("") }
		}
	}

	fun onEditApproveTaskClicked() {
		_editableTask.value?.let {
			viewModelScope.launch(Dispatchers.IO) {
				val task = it.copy(
					name = _editTaskText.value ?: "",
					time = _editTaskTime.value ?: DEFAULT_WORK_TIME
				)
				taskRepository.updateTask(task)
			}
		}
	}

	/**
	 * Seconds are dropped. For example, 5430 s splits into 1 h 30 min 30 s and is stored as 90.
	 */
	fun onNewTaskTimeChanged(newTimeInSeconds: Long) {
		val duration = newTimeInSeconds.toDuration(DurationUnit.SECONDS)
		duration.toComponents { hours, minutes, _, _ ->
			_newTaskTime.postValue(hours.toInt() * 60 + minutes)
		}
	}

	fun onNewTaskTextChanged(text: String) {
		_newTaskText.value = text
	}

	fun onEditTaskTimeChanged(newTimeInSeconds: Long) {
		val duration = newTimeInSeconds.toDuration(DurationUnit.SECONDS)
		duration.toComponents { hours, minutes, _, _ ->
			_editTaskTime.postValue(hours.toInt() * 60 + minutes)
		}
	}

	fun onEditTaskTextChanged(text: String) {
		_editTaskText.value = text
	}

	/**
	 * Checking or unchecking a task can change which task activeTask picks.
	 */
	fun onItemSelected(task: Task, selected: Boolean) {
		viewModelScope.launch(Dispatchers.IO) {
			taskRepository.updateTask(task.copy(done = selected))
		}
	}

	/**
	 * Must be called before onEditApproveTaskClicked or deleteActiveEditableTask, which both act
	 * on the task stored here.
	 */
	fun setEditTaskData(task: Task) {
		_editableTask.value = task
		_editTaskText.postValue(task.name)
		_editTaskTime.postValue(task.time)
	}

	fun deleteActiveEditableTask() {
		viewModelScope.launch {
			_editableTask.value?.let {
				taskRepository.deleteTask(it)
			}
		}
	}

	/**
	 * The state and the session count are posted and take effect later, while the short-break
	 * count resets immediately.
	 */
	fun onStopPomodoroClicked() {
		_timerState.postValue(TimerServiceState.Idle)
		_workState.postValue(WorkState.IDLE)
		_sessionCount.postValue(0)
		resetShortBreaksCount()
		resetAllTimerValues()
	}

	private fun resetAllTimerValues() {
		_timerProgress.value = 0F
		_hours.postValue(0)
		_minutes.postValue(0)
		_seconds.postValue(0)
	}

	private fun resetShortBreaksCount() {
		_shortBreaksCount.value = 0
	}

	/**
	 * This class only ever assigns IDLE, WORK, SHORT_BREAK and LONG_BREAK. Any other value falls
	 * into the else branches of onTimerFinished and getTimeForState.
	 */
	enum class WorkState {
		IDLE,
		WORK,
		WORK_PAUSED,
		WORK_FINISHED,
		SHORT_BREAK,
		SHORT_BREAK_FINISHED,
		LONG_BREAK,
		LONG_BREAK_FINISHED,
		STOP,
	}
}
