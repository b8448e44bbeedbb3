/*
 * Draws the Material default back-arrow icon tinted white; it takes no parameters, so any size or
 * click handling comes from its caller.
 */
package com.obrinix.work.dorro.timetracker.ui.settings

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SettingsBackIcon() {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "",
        tint = Color.White
    )
}
