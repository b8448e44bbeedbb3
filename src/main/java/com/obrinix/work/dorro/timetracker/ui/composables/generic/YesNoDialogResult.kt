/*
 * Two-valued answer, YES or NO, that a caller can branch on.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

enum class YesNoDialogResult {
	YES,
	NO
}
