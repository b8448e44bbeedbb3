/*
 * Shared constants for the timer: default session lengths that the settings repository falls back
 * to when nothing is stored, notification and intent keys, and how many short breaks come before a
 * long one.
 */
package com.obrinix.work.dorro.timetracker.commons

const val DEFAULT_WORK_TIME = 25
const val DEFAULT_SHORT_BREAK_TIME = 5
const val DEFAULT_LONG_BREAK_TIME = 15
const val DEFAULT_AUTO_BREAKS_START = false
/**
 * Inclusive IntRange, so both 1 and 120 are allowed values.
 */
val DEFAULT_TIME_RANGE = 1..120


const val TIMER_TIME_EXTRA = "TIMER_TIME_EXTRA"
const val TIMER_STATE = "TIMER_STATE"
const val TIMER_NOTIFICATION_ID = 10
const val TIMER_CLICK_REQUEST_CODE = 100
const val TIMER_CANCEL_REQUEST_CODE = 101
const val TIMER_STOP_REQUEST_CODE = 102
const val TIMER_RESUME_REQUEST_CODE = 103
const val TIMER_NOTIFICATION_CHANNEL_NAME = "Dorro Timer"
const val TIMER_NOTIFICATION_CHANNEL_ID = "TIMER_TIMER_NOTIFICATION_ID"
const val TIMER_ACTION_SERVICE_CANCEL = "TIMER_ACTION_SERVICE_CANCEL"
const val TIMER_ACTION_SERVICE_START = "TIMER_ACTION_SERVICE_START"
const val TIMER_ACTION_SERVICE_PAUSE = "TIMER_ACTION_SERVICE_PAUSE"

const val SHORT_BREAKS_COUNT_TO_LONG_BREAK = 4
