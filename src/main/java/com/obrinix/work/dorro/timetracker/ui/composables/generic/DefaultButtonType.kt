/*
 * Lists the color variants DefaultButton can draw, each mapped to one theme color.
 */
package com.obrinix.work.dorro.timetracker.ui.composables.generic

enum class DefaultButtonType { DEFAULT, RED, GREEN, ORANGE }
