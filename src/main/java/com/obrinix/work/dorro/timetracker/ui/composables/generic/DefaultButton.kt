/*
 * Renders a themed button whose fill color comes from a DefaultButtonType through
 * getBackgroundColorByButtonType, with its label uppercased and drawn in the theme's background
 * color. Callers pick the type, can turn off full width and the vertical padding, and may pass
 * extra modifiers that chain after the built-in ones.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.buttonFont
import com.obrinix.work.dorro.timetracker.ui.theme.defaultButton
import com.obrinix.work.dorro.timetracker.ui.theme.greenButton
import com.obrinix.work.dorro.timetracker.ui.theme.orangeButton
import com.obrinix.work.dorro.timetracker.ui.theme.redButton

@Composable
fun DefaultButton(
    text: String,
    buttonType: DefaultButtonType,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    defaultPadding: Boolean = true,
    fillMaxWidth: Boolean = true,
    onClick: () -> Unit = {}
) {
    // This one looked-up color fills all four color slots below, so enabled and disabled buttons
    // show the same colors; when enabled is false, only click handling changes.
    val backgroundButtonColor: Color = getBackgroundColorByButtonType(buttonType)
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundButtonColor,
        disabledBackgroundColor = backgroundButtonColor,
        contentColor = backgroundButtonColor,
        disabledContentColor = backgroundButtonColor
    )
    // Caller's modifier is applied last, after full width (unless fillMaxWidth is false) and the optional 20dp vertical padding.
    Button(
        onClick = onClick,
        modifier = Modifier
            .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .then(if (defaultPadding) Modifier.padding(vertical = 20.dp) else Modifier)
            .then(modifier),
        enabled = enabled,
        colors = colors
    ) {
        // The Text sets its own color, so the label is drawn in background rather than the
        // contentColor set above; a long label is cut to one line ending in an ellipsis.
        Text(
            text = text.uppercase(),
            color = background,
            style = buttonFont.body1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The when is used as an expression, so it must cover every DefaultButtonType; adding an enum
 * constant without a branch here fails to compile.
 */
fun getBackgroundColorByButtonType(buttonType: DefaultButtonType): Color {
    return when (buttonType) {
        DefaultButtonType.DEFAULT -> defaultButton
        DefaultButtonType.RED -> redButton
        DefaultButtonType.GREEN -> greenButton
        DefaultButtonType.ORANGE -> orangeButton
    }
}
