package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.obrinix.work.dorro.timetracker.ui.theme.timerCount
import com.obrinix.work.dorro.timetracker.util.pad

/**
 * One unit of the timer, at least two digits, in the timerCount style like DoubleColonText. A new
 * value slides in from below while the old one leaves upwards.
 */
@Composable
fun AnimatedCounter(count: Int, color: Color) {
    AnimatedContent(
        targetState = count,
        transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
        label = "AnimatedCounter"
    ) { value ->
        Text(
            text = value.pad(),
            color = color,
            style = timerCount.body1
        )
    }
}
