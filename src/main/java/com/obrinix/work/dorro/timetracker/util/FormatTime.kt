package com.obrinix.work.dorro.timetracker.util

/** Returns a formatted time string from seconds, minute and hour. */
fun formatTime(
    seconds: String,
    minutes: String,
    hours: String
): String {
    // Parts are joined as given, so callers pad them first, e.g. "1:05:09".
    return "$hours:$minutes:$seconds"
}

/** Pads a number with a leading zero.
 * If the number is a single digit, add a 0 in front to it.
 */
fun Int.pad(): String {
    // 7 becomes "07", while 123 stays "123" and is never cut.
    return this.toString().padStart(2, '0')
}
