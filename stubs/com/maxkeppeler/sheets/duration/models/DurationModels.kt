// Stand-in for the sheets duration dialog's models (com.maxkeppeler.sheets.duration), which no
// registry here serves: only what SettingsFragment and TasksHeader use.
package com.maxkeppeler.sheets.duration.models

enum class DurationFormat { HH_MM }

/** currentTime, in seconds, is what the dialog shows when it opens. */
class DurationConfig(val timeFormat: DurationFormat, val currentTime: Long)

/** onPositiveSelection receives the chosen duration in seconds. */
class DurationSelection(val onPositiveSelection: (Long) -> Unit)
