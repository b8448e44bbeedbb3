/*
 * Lists the four colour choices DefaultOutlinedButton maps to theme colours.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

enum class OutlinedButtonType {
    DEFAULT, RED, GREEN, ORANGE
}
