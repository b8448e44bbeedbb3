/*
 * Lays out a timer display: a progress view tinted with the caller's color wraps a clock of hours,
 * minutes and seconds, with an optional state label above it and a session count below it. A
 * cancel icon shows only once at least one work session has been counted, and tapping it calls
 * onStopPomodoroClicked directly. Every value comes in as a parameter, so this composable keeps no
 * state and redraws whenever the caller passes new numbers.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.ui.composables.AnimatedCounter
import com.obrinix.work.dorro.timetracker.ui.composables.AnimationDirection
import com.obrinix.work.dorro.timetracker.ui.composables.DeterminateProgressView
import com.obrinix.work.dorro.timetracker.ui.composables.DoubleColonText
import com.obrinix.work.dorro.timetracker.ui.theme.defaultTimerProgressBarBackground
import com.obrinix.work.dorro.timetracker.ui.theme.sessionCount

@Composable
fun TimerContent(
    hours: Int,
    minutes: Int,
    seconds: Int,
    timerStateText: String,
    progress: Float,
    color: Color,
    workSessionCount: Int,
    onStopPomodoroClicked: () -> Unit
) {

    // TopStart places the column at the top-left, while the icon uses its own TopEnd alignment to
    // sit over the top-right corner.
    Box(contentAlignment = Alignment.TopStart) {

        // This uses the same check as the session count below, so with a count of 0 neither the
        // cancel icon nor the count appears.
        if (workSessionCount > 0) {
            // Padding comes before clickable in the chain, so the 24dp end inset lies outside the
            // tap area.
            Icon(
                imageVector = Icons.Outlined.Cancel,
                contentDescription = "",
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(end = 24.dp)
                    .clickable(onClick = onStopPomodoroClicked),
                tint = Color.White
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The progress value is passed through unchanged, so any clamping is left to
            // DeterminateProgressView.
            DeterminateProgressView(
                modifier = Modifier,
                progressColor = color,
                progressBackgroundColor = defaultTimerProgressBarBackground,
                waveAnimation = true,
                strokeWidth = 8.dp,
                strokeBackgroundWidth = 6.dp,
                progress = progress,
                progressDirection = AnimationDirection.RIGHT,
                timerContent = {
                    Column(
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // An empty label is skipped entirely, which lets the clock row move up.
                        if (timerStateText.isNotEmpty()) {
                            Text(
                                text = timerStateText,
                                color = Color.White,
                                style = sessionCount.body1
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The counters show the numbers exactly as given, so the caller must
                            // split the time first; for example, 3725 seconds becomes 1, 2 and 5.
                            AnimatedCounter(count = hours, color = color)
                            // Each separator uses the timer color at 60% alpha to set it apart
                            // from the digits.
                            DoubleColonText(textColor = color.copy(alpha = 0.6f))
                            AnimatedCounter(count = minutes, color = color)
                            DoubleColonText(textColor = color.copy(alpha = 0.6f))
                            AnimatedCounter(count = seconds, color = color)
                        }
                        if (workSessionCount > 0) {
                            // A count of 3 is shown as "# 3".
                            Text(
                                text = "# $workSessionCount",
                                color = Color.White,
                                style = sessionCount.body1
                            )
                        }
                    }
                },
            )
        }
    }
}
