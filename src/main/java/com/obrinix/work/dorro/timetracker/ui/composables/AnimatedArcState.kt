package com.obrinix.work.dorro.timetracker.ui.composables

/**
 * The two ends of DeterminateProgressView's arc animation: START draws no arc, END the progress.
 */
enum class AnimatedArcState { START, END }
