package com.obrinix.work.dorro.timetracker.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val NeonGreen = Color(0xFFD0FD3E)
val Gray = Color(0xFF2C2C2E)
val LightGray = Color(0xFFCCCCCC)
val White = Color(0xFFFFFFFF)
val Red = Color(0xFFCC3A3A)
val BlueLight = Color(0xFF95BBF9)
val Orange = Color(0xFFF4A952)
val Green = Color(0xFF91CCB5)
val activeTaskText = Color(0xFF91CCB5)
val workTimerProgressBar = Color(0xFFE49696)
val shortRestTimerProgressBar = Color(0xFF91CCB5)
val longRestTimerProgressBar = Color(0xFF95BBF9)
val background = Color(0xFF292A2E)
val settingsBackground = Color(0xFF18181B)
val defaultTimerProgressBarBackground = Color(0xFF474A52)
val addTaskCardBackground = Color(0xFF18181B)
val dialogBackground = Color(0xFF343A40)
val settingsCardRowBackground = Color(0xFF292A2E)
val textCursor = Color.Green
val defaultText = Color(0xFFCCCCCC)
val settingsDescription = Color(0xFFCCCCCC)
val PrimaryLightButton = Color(0xFF0052A5)
/**
 * This is an alias, so changing BlueLight also recolors default buttons. greenButton and
 * orangeButton follow Green and Orange the same way.
 */
val defaultButton = BlueLight
val redButton = Color(0xFFE49696)
val greenButton = Green
val orangeButton = Orange
val divider = Color(0xFFCCCCCC)
/**
 * Icons on default buttons use the screen background, like the labels of DefaultButton.
 */
val defaultButtonText = background
