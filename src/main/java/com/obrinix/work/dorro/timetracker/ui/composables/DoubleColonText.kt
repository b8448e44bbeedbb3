/*
 * Draws a single colon in the caller's color, using the body1 style of timerCount.
 */
package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.obrinix.work.dorro.timetracker.ui.theme.timerCount

@Composable
fun DoubleColonText(textColor: Color) {
    Text(
        text = ":",
        color = textColor,
        style = timerCount.body1
    )
}
