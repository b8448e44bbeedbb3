/*
 * Shows a modal dialog with a title, a divider and three stacked buttons. Every way out, including
 * a back press or a tap outside, calls onDismiss once with an EditDialogResult. The dialog stays
 * on screen as long as it is composed, so the caller must stop composing it after acting on the
 * result.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButton
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButtonType
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultOutlinedButton
import com.obrinix.work.dorro.timetracker.ui.composables.generic.OutlinedButtonType
import com.obrinix.work.dorro.timetracker.ui.theme.dialogBackground
import com.obrinix.work.dorro.timetracker.ui.theme.divider
import com.obrinix.work.dorro.timetracker.ui.theme.editDialogHeader

@Composable
fun EditDialog(
	title: String,
	onDismiss: ((EditDialogResult) -> Unit)
) {
	// Dismissing from outside the card maps to Cancel, the same as the Cancel button, so the
	// caller handles a single cancel case.
	Dialog(onDismissRequest = { onDismiss(EditDialogResult.Cancel) }) {
		// Wrapping both dimensions lets the card size itself to the widest child in the column.
		Surface(
			modifier = Modifier
				.wrapContentHeight()
				.wrapContentWidth(),
			shape = RoundedCornerShape(4.dp),
			color = dialogBackground
		) {
			Column(
				modifier = Modifier.padding(16.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// The body1 style is copied so its other settings are kept, with only the start
				// alignment forced.
				Text(
					text = title,
					modifier = Modifier.fillMaxWidth(),
					color = Color.White,
					style = editDialogHeader.body1.copy(textAlign = TextAlign.Start)
				)
				// The 16.dp padding applies on all sides, which also insets the line horizontally
				// within the column.
				Divider(
					modifier = Modifier.padding(16.dp),
					color = divider
				)
				// All three buttons share the same 40.dp horizontal padding so they line up in one
				// column, with Edit first and Cancel last.
				DefaultButton("Edit", DefaultButtonType.DEFAULT, Modifier.padding(horizontal = 40.dp, vertical = 0.dp)) { onDismiss(EditDialogResult.Edit) }
				DefaultButton("Delete", DefaultButtonType.RED, Modifier.padding(horizontal = 40.dp, vertical = 0.dp)) { onDismiss(EditDialogResult.Delete) }
				DefaultOutlinedButton("Cancel", Modifier.padding(horizontal = 40.dp, vertical = 0.dp), OutlinedButtonType.GREEN, true) { onDismiss(EditDialogResult.Cancel) }
			}
		}
	}
}
