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
val ActiveTaskText = Color(0xFF91CCB5)
val WorkTimerProgressBar = Color(0xFFE49696)
val ShortRestTimerProgressBar = Color(0xFF91CCB5)
val LongRestTimerProgressBar = Color(0xFF95BBF9)
val Background = Color(0xFF292A2E)
val SettingsBackground = Color(0xFF18181B)
val DefaultTimerProgressBarBackground = Color(0xFF474A52)
val AddTaskCardBackground = Color(0xFF18181B)
val DialogBackground = Color(0xFF343A40)
val SettingsCardRowBackground = Color(0xFF292A2E)
val TextCursor = Color.Green
val DefaultText = Color(0xFFCCCCCC)
val SettingsDescription = Color(0xFFCCCCCC)
val PrimaryLightButton = Color(0xFF0052A5)
/**
 * This is an alias, so changing BlueLight also recolors default buttons. GreenButton and
 * OrangeButton follow Green and Orange the same way.
 */
val DefaultButton = BlueLight
val RedButton = Color(0xFFE49696)
val GreenButton = Green
val OrangeButton = Orange
val Divider = Color(0xFFCCCCCC)
