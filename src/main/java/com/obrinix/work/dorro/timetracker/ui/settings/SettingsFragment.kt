/*
 * Renders a settings screen in Jetpack Compose inside a fragment and forwards every edit to
 * SettingsViewModel. Three LiveData durations and a sound flag are observed as Compose state, so
 * rows redraw whenever the view model posts new values. Tapping a duration row opens its own
 * duration dialog, and a confirmed pick is passed to the matching view model handler. The checkbox
 * row reports the toggled value back, and Save asks the view model to persist the settings before
 * a toast confirms it. onCreate triggers the view model's own onCreate before any view is built.
 */
package com.obrinix.work.dorro.timetracker.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obrinix.work.dorro.timetracker.ui.composables.TopBarContent
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButton
import com.obrinix.work.dorro.timetracker.ui.composables.generic.DefaultButtonType
import com.obrinix.work.dorro.timetracker.ui.theme.WorkITTheme
import com.obrinix.work.dorro.timetracker.ui.theme.background
import com.obrinix.work.dorro.timetracker.ui.theme.defaultFontHeader
import com.obrinix.work.dorro.timetracker.ui.theme.settingRowDescription
import com.obrinix.work.dorro.timetracker.ui.theme.settingRowHeader
import com.obrinix.work.dorro.timetracker.ui.theme.settingRowValue
import com.obrinix.work.dorro.timetracker.ui.theme.settingsBackground
import com.obrinix.work.dorro.timetracker.ui.theme.settingsCardRowBackground
import com.obrinix.work.dorro.timetracker.ui.theme.settingsDescription
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.duration.DurationDialog
import com.maxkeppeler.sheets.duration.models.DurationConfig
import com.maxkeppeler.sheets.duration.models.DurationFormat
import com.maxkeppeler.sheets.duration.models.DurationSelection
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injection is enabled here, so the viewModels() delegate below gets its view model through
 * the Hilt-aware fragment setup.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes and
     * is shared by onCreate and every recomposition of the content.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * The fragment has no XML layout; the whole screen is a ComposeView built here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Disposal follows the view lifecycle rather than the fragment's, so the composition
            // is torn down in onDestroyView even while the fragment itself stays on the back
            // stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                WorkITTheme {
                    // The back arrow in the top bar pops this destination off the navigation back
                    // stack instead of finishing the activity.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            TopBarContent(
                                parentNavigationEnabled = true,
                                title = { Text(text = "Settings") },
                                navigationAction = {
                                    findNavController().popBackStack()
                                }
                            )
                        },
                        backgroundColor = settingsBackground
                    ) { paddingsValues ->
                        val workTime by viewModel.workTime.observeAsState()
                        // Like workTime above, these use observeAsState with no initial value, so
                        // they are null until the LiveData holds something, and the template then
                        // prints that null as text.
                        val shortBreakTime by viewModel.shortBreakTime.observeAsState()
                        val longBreakTime by viewModel.longBreakTime.observeAsState()
                        // The sound flag starts as true until the LiveData emits, so the checkbox
                        // never receives a null Boolean.
                        val playSoundNotification by viewModel.playSound.observeAsState(true)

                        // Each dialog state is remembered across recompositions and starts hidden;
                        // it only becomes visible when its row calls show().
                        val workTimeDialog = rememberUseCaseState(visible = false, onCloseRequest = { })
                        // Every dialog opens preset to zero rather than the current value, and
                        // only a positive confirmation reaches the view model; dismissing changes
                        // nothing.
                        DurationDialog(
                            state = workTimeDialog,
                            selection = DurationSelection(onPositiveSelection = { viewModel.onWorkTimeChanged(it) }),
                            config = DurationConfig(timeFormat = DurationFormat.HH_MM, currentTime = 0L)
                        )
                        // Same pattern as the work time dialog, but routed to the short break
                        // handler.
                        val shortBreakTimeDialog = rememberUseCaseState(visible = false, onCloseRequest = { })
                        DurationDialog(
                            state = shortBreakTimeDialog,
                            selection = DurationSelection(onPositiveSelection = { viewModel.onShortBreakTimeChanged(it) }),
                            config = DurationConfig(timeFormat = DurationFormat.HH_MM, currentTime = 0L)
                        )
                        // Same pattern again, wired to the long break handler.
                        val longBreakTimeDialog = rememberUseCaseState(visible = false, onCloseRequest = { })
                        DurationDialog(
                            state = longBreakTimeDialog,
                            selection = DurationSelection(onPositiveSelection = { viewModel.onLongBreakTimeChanged(it) }),
                            config = DurationConfig(timeFormat = DurationFormat.HH_MM, currentTime = 0L)
                        )

                        // Scaffold padding is applied first so the content clears the top bar,
                        // then 8 dp more separates it from the bar.
                        Column(
                            modifier = Modifier
                                .padding(paddingsValues)
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Defaults:",
                                modifier = Modifier.padding(8.dp),
                                color = Color.White,
                                style = defaultFontHeader.body1
                            )
                            // The value label is the observed number followed by " m", so a
                            // workTime of 25 shows as "25 m".
                            SettingNumberPickerTextRow(
                                "Work time",
                                "$workTime m"
                            ) {
                                // Only flips the remembered dialog state; the DurationDialog
                                // declared above reacts to it on the next composition.
                                workTimeDialog.show()
                            }
                            SettingNumberPickerTextRow(
                                "Short break time",
                                "$shortBreakTime m"
                            ) {
                                shortBreakTimeDialog.show()
                            }
                            SettingNumberPickerTextRow(
                                "Long break time",
                                "$longBreakTime m"
                            ) {
                                longBreakTimeDialog.show()
                            }

                            // The row receives the already negated value, so with the box checked
                            // a tap passes false to the view model.
                            SettingsCheckboxRow(
                                "Notification sound",
                                "Play sound on timer end",
                                playSoundNotification
                            ) {
                                viewModel.onPlaySoundNotificationChanged(it)
                            }

                            // Horizontal padding of 64 dp on a full-width button leaves it
                            // centered and narrower than the cards above.
                            DefaultButton(
                                "Save",
                                DefaultButtonType.GREEN,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 64.dp)
                            ) {
                                // The toast below is shown as soon as this call returns; nothing
                                // here waits on or checks the result of saving.
                                viewModel.onSaveSettingsButtonClicked()
                                Toast.makeText(requireActivity(), "Settings saved!", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called once per fragment creation, before onCreateView builds the UI, so any values the
        // view model sets up here are in place for the first observation.
        viewModel.onCreate()
    }

    /**
     * Stateless row that shows a label on the left and a value on the right; the whole card is the
     * tap target.
     */
    @Composable
    private fun SettingNumberPickerTextRow(
        setting: String,
        settingValue: String,
        onClick: () -> Unit
    ) {

        // Padding comes before clickable in the chain, so the 8 dp margins are outside the touch
        // area and the gaps between cards do not respond to taps.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = settingsCardRowBackground,
            elevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = setting,
                    color = Color.White,
                    style = settingRowHeader.body1
                )
                // The weighted spacer takes all leftover width, pushing the value text to the
                // right edge whatever the label length.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = settingValue,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    style = settingRowValue.body1
                )
            }
        }
    }

    /**
     * The row keeps no checked state of its own: it shows isSelected and reports the wanted new
     * value, so it only changes on screen when the caller passes a new isSelected.
     */
    @Composable
    fun SettingsCheckboxRow(
        setting: String,
        settingDescription: String,
        isSelected: Boolean,
        onClick: (Boolean) -> Unit
    ) {
        // Shared by the card and the checkbox so both show the same press feedback
        val source = remember { MutableInteractionSource() }

        // A tap on the card sends the inverse of the current value, matching what the checkbox
        // itself would report, so both targets toggle in the same direction.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp)
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                    onClick = { onClick(!isSelected) }
                ),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = settingsCardRowBackground,
            elevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Weight 1 lets the text column take the width left over after the checkbox is
                // measured, keeping the checkbox pinned at the end.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = setting,
                        color = Color.White,
                        style = settingRowHeader.body1
                    )
                    Text(
                        text = settingDescription,
                        color = settingsDescription,
                        style = settingRowDescription.body1
                    )
                }

                // Positional arguments: checked boxes use the theme background color and unchecked
                // ones are drawn in white.
                val colors = CheckboxDefaults.colors(
                    background,
                    Color.White
                )
                // onCheckedChange already supplies the toggled value, which is forwarded unchanged
                // to the same callback the card uses.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onClick(it) },
                    modifier = Modifier.padding(start = 8.dp),
                    interactionSource = source,
                    colors = colors
                )
            }
        }
    }

}
