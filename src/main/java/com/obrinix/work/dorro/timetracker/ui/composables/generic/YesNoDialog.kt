/*
 * Shows a modal confirmation dialog with a centred white title and description above two equally
 * wide buttons, and reports the user's choice as a YesNoDialogResult through the single onDismiss
 * callback. Every exit path (the no button, the yes button or a dismiss request) goes through that
 * callback. The dialog stays on screen while this composable remains in composition, so the caller
 * must stop composing it when the callback runs.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.obrinix.work.dorro.timetracker.ui.theme.dialogBackground
import com.obrinix.work.dorro.timetracker.ui.theme.defaultFont
import com.obrinix.work.dorro.timetracker.ui.theme.defaultFontHeader

@Composable
fun YesNoDialog(
        title: String,
        description: String,
        yesButtonText: String,
        noButtonText: String,
        onDismiss: (YesNoDialogResult) -> Unit
) {
    // A back press or a tap outside the dialog is reported as NO, so the caller cannot tell a
    // dismissal apart from pressing the no button.
    Dialog(onDismissRequest = { onDismiss(YesNoDialogResult.NO) }) {
        Surface(
                modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                shape = RoundedCornerShape(4.dp),
                color = dialogBackground
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        style = defaultFontHeader.body1.copy(textAlign = TextAlign.Center)
                )
                Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        style = defaultFont.body1.copy(textAlign = TextAlign.Center)
                )
                // The 40dp horizontal inset makes the button row narrower than the title and
                // description above it.
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)) {
                    // Both buttons use weight 1f, so they split the inset row width evenly. The
                    // outlined green no button comes first, on the start side.
                    DefaultOutlinedButton(
                            text = noButtonText,
                            modifier = Modifier
                                    .weight(1f),
                            buttonType = OutlinedButtonType.GREEN,
                            fillMaxWidth = true,
                            onClick = {
                                onDismiss(YesNoDialogResult.NO)
                            }
                    )
                    // The 8dp start padding is applied before the weight, so it takes space from
                    // this button's half and forms the gap between the two buttons.
                    DefaultButton(
                            text = yesButtonText,
                            buttonType = DefaultButtonType.RED,
                            modifier = Modifier
                                    .padding(start = 8.dp)
                                    .weight(1f),
                            fillMaxWidth = true
                    ) {
                        // The yes button's trailing click lambda is the only path that produces
                        // YES.
                        onDismiss(YesNoDialogResult.YES)
                    }
                }
            }
        }
    }
}
