package com.obrinix.work.dorro.timetracker.ui.composables

/**
 * Which way DeterminateProgressView's arc grows from 12 o'clock: LEFT counterclockwise, RIGHT
 * clockwise.
 */
enum class AnimationDirection { LEFT, RIGHT }
