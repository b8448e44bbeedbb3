/*
 * Wraps content in a Material3 MaterialTheme whose dark color scheme sets LightGray as primary,
 * White as secondary and the shared background color; darkColorScheme supplies dark defaults for
 * every other role.
 */
package com.obrinix.work.dorro.timetracker.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = PrimaryLightButton,
    secondary = White,
    background = background
)
private val LightColorPalette = lightColors(
    primary = NeonGreen.copy(.5f),
    primaryVariant = White,
    secondary = Teal200
)

@Composable
fun WorkITTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = LightGray,
            secondary = White,
            background = background
        ),
        content = content
    )
}
