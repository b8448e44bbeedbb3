package com.obrinix.work.dorro.timetracker.ui.composables.generic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.defaultFont

/**
 * Typed as a RowScope lambda so it fits a Material Button's content slot.
 */
private val goToSettingsLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Go to settings",
        color = background,
        style = defaultFont.body1
    )
}
