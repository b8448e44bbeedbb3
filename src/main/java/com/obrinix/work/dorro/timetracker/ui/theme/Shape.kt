/*
 * Material shapes: small and medium get 4 dp rounded corners, large is square, and none builds a
 * new square shape on each read.
 */
package com.obrinix.work.dorro.timetracker.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
)

val Shapes.none : RoundedCornerShape
    get() = RoundedCornerShape(0.dp)
