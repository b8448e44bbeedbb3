/*
 * Shows the given content with Material's minimum touch-target enforcement turned off, so small
 * clickable elements keep their own size instead of being enlarged.
 */
package com.obrinix.work.dorro.timetracker.util.composables

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Wrapper composable that disables minimum touch target size enforcement.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MinimumTouchTargetSizeRemoved(
    content: @Composable () -> Unit
) {
    // The override reaches only composables inside this provider, so the rest of the tree still
    // enforces the minimum.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        content()
    }
}
