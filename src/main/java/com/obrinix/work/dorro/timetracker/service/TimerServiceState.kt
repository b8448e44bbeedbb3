/*
 * Lists the timer's states; ableToShowAds allows ads only in Started.
 */
package com.obrinix.work.dorro.timetracker.service

enum class TimerServiceState {
    Idle,
    Started,
    Ended,
    Paused,
    Canceled;

    fun ableToShowAds(): Boolean{
        return when(this){
            Started
                -> {true}
            else -> false
        }
    }
}
