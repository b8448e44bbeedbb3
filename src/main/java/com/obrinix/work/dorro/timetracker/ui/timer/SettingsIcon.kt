/*
 * Holds the Material Settings gear icon as a reusable composable lambda, always tinted white
 * regardless of the surrounding content color.
 */
package com.obrinix.work.dorro.timetracker.ui.timer

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val settingsIcon: @Composable () -> Unit = @Composable {
    Icon    (Icons.Default.Settings, "", tint = Color.White)
}
