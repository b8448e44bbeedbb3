// Stand-in for the sheets duration dialog (com.maxkeppeler.sheets.duration), which no registry
// here serves: a small dialog on the served sheets core package. Hours and minutes are typed in;
// the positive button hands their total in seconds to onPositiveSelection and closes the dialog,
// the negative button closes it.
package com.maxkeppeler.sheets.duration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.maxkeppeker.sheets.core.CoreDialog
import com.maxkeppeker.sheets.core.models.CoreSelection
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeler.sheets.duration.models.DurationConfig
import com.maxkeppeler.sheets.duration.models.DurationSelection

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DurationDialog(state: UseCaseState, selection: DurationSelection, config: DurationConfig) {
    var hours by rememberSaveable { mutableStateOf((config.currentTime / 3600).toString()) }
    var minutes by rememberSaveable { mutableStateOf((config.currentTime % 3600 / 60).toString()) }
    CoreDialog(
        state = state,
        selection = CoreSelection(onPositiveClick = {
            selection.onPositiveSelection(
                (hours.toLongOrNull() ?: 0L) * 3600 + (minutes.toLongOrNull() ?: 0L) * 60
            )
        }),
        body = {
            Row {
                DurationField(stringResource(R.string.scd_duration_dialog_hours), hours) { hours = it }
                DurationField(stringResource(R.string.scd_duration_dialog_minutes), minutes) { minutes = it }
            }
        }
    )
}

@Composable
private fun RowScope.DurationField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.filter(Char::isDigit)) },
        modifier = Modifier.padding(8.dp).weight(1f),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}
