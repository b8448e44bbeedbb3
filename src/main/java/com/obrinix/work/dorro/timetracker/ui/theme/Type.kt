/*
 * Builds the app's font families from bundled font resources and several Material Typography
 * objects whose body1 style pairs one of those families with a weight and size. Each FontFamily
 * holds a single Font, so that one file is the only candidate Compose can match for any weight a
 * style requests. Only body1 is set in each Typography, so every other Material slot keeps its
 * library default. Most styles use RobotoThin, while the setting-row styles use RobotoLight.
 */
package com.obrinix.work.dorro.timetracker.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obrinix.pomodoro.focus.sessiontimer.R

/**
 * Each family wraps exactly one resource font, tagged with the weight Compose uses when matching a
 * requested weight against the family.
 */
val IntegralRegular = FontFamily(
    Font(
        R.font.integral_regular,
        FontWeight.Normal
    )
)

val OpenSansBold = FontFamily(
    Font(
        R.font.open_sans_bold,
        FontWeight.Bold
    )
)

val OpenSansMedium = FontFamily(
    Font(
        R.font.open_sans_medium,
        FontWeight.Medium
    )
)

val OpenSansRegular = FontFamily(
    Font(
        R.font.open_sans_regular,
        FontWeight.Normal
    )
)

val BaiJamjureeRegular = FontFamily(
    Font(
        R.font.bai_jamjuree_regular,
        FontWeight.Normal
    )
)

val BaiJamjureeBold = FontFamily(
    Font(
        R.font.bai_jamjuree_bold,
        FontWeight.Bold
    )
)

/**
 * Tagged FontWeight.Thin (W100), so it is the match when a style asks this family for Thin or
 * Light.
 */
val BaiJamjureeLight = FontFamily(
    Font(
        R.font.bai_jamjuree_light,
        FontWeight.Thin
    )
)

/**
 * RobotoFlex, RobotoThin and RobotoLight are all tagged W100, so their single font is also what
 * styles asking for Normal, Medium or Bold get.
 */
val RobotoFlex = FontFamily(
    Font(
        R.font.roboto_flex_regular,
        FontWeight.W100
    )
)

val RobotoThin = FontFamily(
    Font(
        R.font.roboto_thin,
        FontWeight.W100
    )
)

val RobotoLight = FontFamily(
    Font(
        R.font.roboto_light,
        FontWeight.W100
    )
)

// Set of Material typography styles to start with
val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)

val defaultFont = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp
    )
)

val buttonFont = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp
    )
)

val tasksHeader = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp
    )
)

val taskText = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp
    )
)

val editDialogHeader = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp
    )
)

val defaultFontHeader = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.Medium,
        fontSize = 22.sp
    )
)

/**
 * fontWeight is left null, so the weight comes from whatever style this is merged with.
 */
val toolbar = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontSize = 20.sp
    )
)

val settingRowHeader = Typography(
    body1 = TextStyle(
        fontFamily = RobotoLight,
        fontWeight = FontWeight.Light,
        fontSize = 20.sp
    )
)

/**
 * Same family, weight and 20.sp size as settingRowHeader, so both render alike;
 * settingRowDescription differs only in its 14.sp size.
 */
val settingRowValue = Typography(
    body1 = TextStyle(
        fontFamily = RobotoLight,
        fontWeight = FontWeight.Light,
        fontSize = 20.sp
    )
)

val settingRowDescription = Typography(
    body1 = TextStyle(
        fontFamily = RobotoLight,
        fontWeight = FontWeight.Light,
        fontSize = 14.sp
    )
)

val timerCount = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.W100,
        fontSize = 48.sp
    )
)

val sessionCount = Typography(
    body1 = TextStyle(
        fontFamily = RobotoThin,
        fontWeight = FontWeight.W100,
        fontSize = 16.sp
    )
)
