/*
 * Outcomes EditDialog reports; data-free singletons, so a `when` on them can be exhaustive.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.timer

sealed class EditDialogResult {
	object Edit : EditDialogResult()
	object Delete : EditDialogResult()
	object Cancel : EditDialogResult()
}
