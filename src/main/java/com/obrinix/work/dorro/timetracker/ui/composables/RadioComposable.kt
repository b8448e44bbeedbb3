/*
 * Shows a radio image, fixed at 20 by 20 dp, whose drawable depends only on the selected flag.
 */
package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obrinix.pomodoro.focus.sessiontimer.R

@Composable
fun Radio(selected: Boolean, modifier: Modifier = Modifier) {
    val painter = painterResource(
        id = if (selected) {
            R.drawable.ic_radio_checked
        } else {
            R.drawable.ic_radio_unchecked
        }
    )
    // The caller's modifier is applied first, with the fixed size added after it.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.size(20.dp, 20.dp)
    )
}
