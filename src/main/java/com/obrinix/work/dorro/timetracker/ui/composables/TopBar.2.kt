package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obrinix.work.dorro.timetracker.ui.theme.background

/**
 * Both flags default to true, so a caller passing no icon still gets a clickable button with empty
 * content; set the flag false to drop the button.
 */
@Composable
fun TopBarContent(
    availableNavIcon: Boolean = true,
    availableSettingsIcon: Boolean = true,
    navIcon: @Composable () -> Unit = { },
    onIconClicked:() -> Unit = { },
    settingsIcon: @Composable () -> Unit = { },
    onSettingsActionClicked: () -> Unit = { }
) {

    TopAppBar(
        title = { Text(text = "Arca", fontSize = 27.sp, fontWeight = FontWeight.Bold) },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            if (availableNavIcon) {
                IconButton(onClick = { onIconClicked() }) {
                    navIcon()
                }
            }
        },
        actions = {
            if (availableSettingsIcon) {
                // The settings button follows the same flag rule, in the trailing actions slot.
                IconButton(onClick = { onSettingsActionClicked() }) {
                    settingsIcon()
                }
            }
        },
        backgroundColor = background
    )
}
