/*
 * Shows a notice that notification permission is missing, with a button that hands control to the
 * caller's onClick. On first composition it asks once for the permission through the Accompanist
 * PermissionState. The message column and the settings button are emitted side by side into
 * whatever layout the caller hosts.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.NotificationsPaused
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.defaultButton
import com.obrinix.work.dorro.timetracker.ui.theme.defaultButtonText
import com.obrinix.work.dorro.timetracker.ui.theme.defaultFont
import com.obrinix.work.dorro.timetracker.ui.theme.defaultText

/**
 * Typed with a RowScope receiver so it can be called directly inside Button content, which itself
 * runs in a RowScope.
 */
private val goToSettingsLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Go to settings",
        color = background,
        style = defaultFont.body1
    )
}

@ExperimentalPermissionsApi
@Composable
fun MissingPermissionView(
    permissionState: PermissionState,
    onClick: () -> Unit
){
    // Keyed on Unit, the effect runs once when the view enters composition and is not restarted by
    // recomposition; it runs again only if the view leaves and re-enters composition.
    LaunchedEffect(Unit){
        permissionState.launchPermissionRequest()
    }

    // Notifications permission required.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center){

        Row(horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {

            Text("Notifications permission required!",
                color = Color(0xFFE49696),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = defaultFont.body1
            )

            Icon(Icons.Rounded.NotificationsPaused, null, tint = Color(0xFFE49696))
        }
        Text("This is required in order for the app to start background timer",
            color = defaultText,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = defaultFont.body1.copy(textAlign = TextAlign.Center))
    }

    // This Button sits outside the Column, so its placement relative to the message depends on the
    // parent layout the caller provides.
    Button(onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding( horizontal = 16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = defaultButton),
    ){
        // The leading icon, tinted defaultButtonText, comes before the label, while the label
        // itself is drawn in background.
        Icon(Icons.Rounded.NotificationsActive,
            null,
            tint = defaultButtonText,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp))
        goToSettingsLabel()
    }
}
