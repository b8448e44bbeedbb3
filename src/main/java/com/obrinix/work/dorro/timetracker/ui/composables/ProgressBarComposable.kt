/*
 * Draws an animated circular progress ring with composable content centred over it. The ring is a
 * full background circle plus a progress arc whose sweep comes from a single float animation. That
 * animation runs once, from zero to the requested progress, when the composable first appears,
 * driven by a remembered transition state. A separate infinite transition pulses the size and
 * colour of a thin wave circle, which is drawn only until the arc animation reaches its end state.
 */
package com.obrinix.work.dorro.timetracker.ui.composables

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * progress is a percentage of a full turn, not an angle; with durationInMilliSecond left at zero
 * the arc reaches its end right after startDelay.
 */
@Composable
fun DeterminateProgressView(
    modifier: Modifier = Modifier,
    progressColor: Color,
    progressBackgroundColor: Color,
    strokeWidth: Dp,
    strokeBackgroundWidth: Dp,
    progress: Float = 90f,
    progressDirection: AnimationDirection = AnimationDirection.RIGHT,
    roundedBorder: Boolean = true,
    durationInMilliSecond: Int = 0,
    startDelay: Int = 0,
    waveAnimation: Boolean = true,
    timerContent: @Composable () -> Unit,
) {
    // Stroke widths are in pixels, so both Dp widths are converted with the current density.
    val floatStrokeWidth = with(LocalDensity.current) { strokeWidth.toPx() }
    val floatBackgroundWidth = with(LocalDensity.current) { strokeBackgroundWidth.toPx() }
    val stroke = Stroke(
        width = floatStrokeWidth,
        cap = if (roundedBorder) StrokeCap.Round else StrokeCap.Square
    )
    val strokeBg = Stroke(width = floatBackgroundWidth)
    // The wave ring uses a quarter of the background stroke width.
    val strokeBgWave = Stroke(width = floatBackgroundWidth/4)

    // Starting at START with END as the target makes the transition animate once on first
    // composition; remember keeps this state, so recomposition does not restart it.
    val transitionState = remember {
        MutableTransitionState(AnimatedArcState.START).apply {
            targetState = AnimatedArcState.END
        }
    }

    val transition = updateTransition(transitionState, label = "")
    val isFinished = remember { mutableStateOf(false) }

    val infiniteTransition = rememberInfiniteTransition()
    // The scale goes from 1.4 down to 1 over 2000 ms and back again, so the wave radius moves
    // between 1.4 and 1 times the ring radius.
    val waveScale by infiniteTransition.animateFloat(
        initialValue = 1.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        )
    )
    val middleColor = progressColor.copy(alpha = 0.8f)
    val startingColor = progressBackgroundColor.copy(alpha = 0.5f)
    // The wave colour cycles over the same 2000 ms period, between the faded background colour and
    // the slightly faded progress colour.
    val waveColor by infiniteTransition.animateColor(
        initialValue = startingColor,
        targetValue = middleColor,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        )
    )

    val angle: Float by transition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = durationInMilliSecond,
                delayMillis = startDelay,
                easing = LinearEasing
            )
        }, label = "LABEL"
    ) { state ->
        when (state) {
            AnimatedArcState.START -> 0f
            AnimatedArcState.END -> {
                // LEFT negates the target, so the sweep becomes negative and the arc grows
                // counterclockwise.
                when (progressDirection) {
                    AnimationDirection.LEFT -> -progress
                    AnimationDirection.RIGHT -> progress
                }
            }
        }
    }

    // This sets the flag once, when the composable enters composition; the draw block recomputes
    // it on every draw.
    DisposableEffect(key1 = Unit, effect = {
        isFinished.value = transition.currentState == transition.targetState
        onDispose {  }
    })

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = modifier
                    .size(250.dp)
            ) {
                // Insetting by half the wider stroke keeps both strokes inside the canvas. For
                // example, a 500 px canvas with a 20 px stroke gives an offset of 10, a diameter
                // of 480 and a topLeft of (10, 10).
                val biggerStroke = if (stroke.width > strokeBg.width) {
                    stroke
                } else {
                    strokeBg
                }

                val diameterOffset = biggerStroke.width / 2

                val arcDiameter = size.minDimension - diameterOffset * 2
                val topLeft = Offset(
                    size.width / 2 - arcDiameter / 2,
                    size.height / 2 - arcDiameter / 2
                )
                // This local shadows the DrawScope size, so both arcs below use the inset square.
                val size = Size(arcDiameter, arcDiameter)

                // Converts the percentage to degrees: an angle of 90 gives a 324 degree sweep, and
                // -90 gives -324.
                val sweep = (angle * 360) / 100

                isFinished.value = transition.currentState == transition.targetState

                // Draw background arc
                drawArc(
                    color = progressBackgroundColor,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = size,
                    style = strokeBg
                )

                // The wave circle is centred on the canvas and stops being drawn once the
                // transition has settled on END.
                if (waveAnimation && !isFinished.value) {
                    // Draw wave circle
                    drawCircle(
                        color = waveColor,
                        radius = (arcDiameter/2) * waveScale,
                        style = strokeBgWave
                    )
                }

                // Draw progress arc
                drawArc(
                    color = progressColor,
                    startAngle = 270f, // 12 o'clock position
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = topLeft,
                    size = size,
                    style = stroke
                )
            }

            // The Box centres this content over the canvas, and it is placed after the canvas so
            // it draws on top.
            timerContent()
        }
    }
}
