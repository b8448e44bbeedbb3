/*
 * Renders a Material outlined button with a 4 dp rounded shape, a 2 dp border and an uppercase
 * single-line label. The buttonType value picks one theme colour, which is used for both the
 * border and the label text, while the background stays transparent. Two flags decide whether full
 * width and 20 dp vertical padding are applied before the caller's modifier. Clicks pass straight
 * to onClick.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.ui.theme.buttonFont
import com.obrinix.work.dorro.timetracker.ui.theme.defaultButton
import com.obrinix.work.dorro.timetracker.ui.theme.greenButton
import com.obrinix.work.dorro.timetracker.ui.theme.orangeButton
import com.obrinix.work.dorro.timetracker.ui.theme.redButton
import java.util.Locale

/**
 * Full-width outlined button whose border and label share the colour chosen by buttonType.
 */
@Composable
fun DefaultOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonType: OutlinedButtonType = OutlinedButtonType.DEFAULT,
    defaultPadding: Boolean = true,
    fillMaxWidth: Boolean = true,
    onClick: () -> Unit
) {

    val shape = RoundedCornerShape(4.dp)

    // This mapping must stay in step with the label colour below, and both `when` expressions are
    // exhaustive, so a new enum constant will not compile until both are updated.
    val borderStroke: BorderStroke = when (buttonType) {
        OutlinedButtonType.DEFAULT -> BorderStroke(2.dp, defaultButton)
        OutlinedButtonType.RED -> BorderStroke(2.dp, redButton)
        OutlinedButtonType.GREEN -> BorderStroke(2.dp, greenButton)
        OutlinedButtonType.ORANGE -> BorderStroke(2.dp, orangeButton)
    }

    // The caller's modifier is chained last, so it adds to the built-in width and padding rather
    // than replacing them.
    val buttonModifier: Modifier = Modifier
        .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
        .then(if (defaultPadding)
            Modifier.padding(vertical = 20.dp, horizontal = 0.dp)
        else Modifier)
        .then(modifier)

    // A transparent background leaves the border and label as the only coloured parts.
    val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
    )

    OutlinedButton(
        onClick = onClick,
        modifier = buttonModifier,
        shape = shape,
        border = borderStroke,
        colors = buttonColors
    ) {
        // Locale.ROOT keeps the uppercasing independent of the device language, so "start" always
        // becomes "START".
        val styledText: String = text.uppercase(Locale.ROOT)
        Text(
            text = styledText,
            color = when (buttonType) {
                OutlinedButtonType.DEFAULT -> defaultButton
                OutlinedButtonType.RED -> redButton
                OutlinedButtonType.GREEN -> greenButton
                OutlinedButtonType.ORANGE -> orangeButton
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = buttonFont.body1
        )
    }
}
