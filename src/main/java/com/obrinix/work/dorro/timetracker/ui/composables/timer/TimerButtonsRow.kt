/*
 * Draws the timer's control buttons in one full-width row, choosing them from the service state it
 * is given. When the timer is running or paused, the row pairs a Pause or Resume button with an
 * End button. When it is idle or ended, the row shows a single Start button. Clicks only call the
 * matching callback, so the caller must supply a new state for the buttons to change.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButton
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButtonType
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultOutlinedButton
import com.obrinix.work.dorro.timetracker.ui.composables.generic.OutlinedButtonType

@Composable
fun TimerButtonsRow(
    state: TimerServiceState,
    onPauseClicked: () -> Unit,
    onResumeClicked: () -> Unit,
    onStartClicked: () -> Unit,
    onStopClicked: () -> Unit,
) {
    // The two-button layouts give each button weight 1f, so they split the row width equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This fills the first slot: Pause when Started, Resume when Paused, and nothing for every
        // other state.
        when (state) {
            TimerServiceState.Started -> {
                DefaultOutlinedButton(
                    text = "Pause",
                    modifier = Modifier.weight(1f),
                    onClick = { onPauseClicked() },
                    buttonType = OutlinedButtonType.ORANGE,
                )
            }

            TimerServiceState.Paused -> {
                DefaultOutlinedButton(
                    text = "Resume",
                    modifier = Modifier.weight(1f),
                    onClick = { onResumeClicked() },
                    buttonType = OutlinedButtonType.GREEN,
                )
            }

            else -> {}
        }

        // Any state except Idle or Ended gets End, with an 8dp start gap from its neighbour. For
        // example, Started shows Pause and End at half width each.
        if (state != TimerServiceState.Idle && state != TimerServiceState.Ended) {
            DefaultButton(
                text = "End",
                buttonType = DefaultButtonType.RED,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                onClick = { onStopClicked() },
            )
        } else {
            // Idle and Ended emit nothing in the first slot, so Start is alone and fillMaxWidth
            // stretches it across the padded row.
            DefaultButton(
                text = "Start",
                buttonType = DefaultButtonType.GREEN,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onStartClicked() },
            )
        }
    }
}
