/*
 * Builds the app's top bar from composable slots. TopBarContent passes its title slot straight to
 * TopAppBar and uses two flags to decide whether the leading slot gets a back button and the
 * trailing slot an action button. The shared lambdas below are the defaults, so callers override
 * only what they need.
 */
package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.obrinix.work.dorro.timetracker.ui.settings.SettingsBackIcon
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.toolbar

/**
 * Draws nothing; fills the navigation slot when parentNavigationEnabled is false.
 */
internal val emptyLeadingContent: @Composable () -> Unit = {}

/**
 * Default for buttonsBuilder, so an enabled action button with no builder is an empty clickable
 * button.
 */
internal val emptyTrailingContent: @Composable () -> Unit = {}

/**
 * Default title: fixed white, light-weight text centered across the full width the bar gives it.
 */
internal val titleContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Dorro Timer",
            color = Color.White,
            fontWeight = FontWeight.Light,
            style = toolbar.body1
        )
    }
}

/**
 * Both flags default to false, so the bar shows only its title. parentNavigationEnabled adds the
 * back arrow, which runs navigationAction; isVisible adds the action button drawn by
 * buttonsBuilder, which runs onSettingsActionClicked.
 */
@Composable
fun TopBarContent(
    parentNavigationEnabled: Boolean = false,
    title: @Composable () -> Unit = titleContent,
    navigationAction: () -> Unit = { },
    isVisible: Boolean = false,
    buttonsBuilder: @Composable () -> Unit = emptyTrailingContent,
    onSettingsActionClicked: () -> Unit = { }
) {

    // Only the title is passed through as given; the navigation and actions slots are rebuilt here
    // from the flags.
    TopAppBar(
        title = title,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            if (parentNavigationEnabled) {
                IconButton(onClick = { navigationAction() }) {
                    // The back arrow is always this icon; callers can't replace it.
                    SettingsBackIcon()
                }
            } else {
                emptyLeadingContent()
            }
        },
        actions = {
            if (isVisible) {
                // The action button follows the same flag rule, in the trailing actions slot.
                IconButton(onClick = { onSettingsActionClicked() }) {
                    buttonsBuilder()
                }
            }
        },
        backgroundColor = background,
        contentColor = Color.White
    )
}
