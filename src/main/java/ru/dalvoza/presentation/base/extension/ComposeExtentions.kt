package ru.dalvoza.presentation.base.extension

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Converts using the current composition's density, so 16dp at density 2.0 is 32f px before
 * roundToInt.
 */
@Composable
fun dpToPx(dp: Float): Int {
    return LocalDensity.current.run { dp.dp.toPx().roundToInt() }
}

@Composable
fun getScaleForInteraction(
    interactionSource: InteractionSource,
    pressedScale: Float,
): Float {
    val isPressed = remember { mutableStateOf(false) }

    // Keyed on the source, so a new source restarts collection. Any interaction other than Press,
    // such as Release or Cancel, clears the pressed state.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            isPressed.value = interaction is PressInteraction.Press
        }
    }

    // Eases toward pressedScale while pressed and back to 1f otherwise, over 300 ms.
    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed.value) pressedScale else 1f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    return animatedScale
}

/** [this] dp in whole pixels of the current composition's density. */
@JvmName("intDpToPx")
@Composable
fun Int.dpToPx(): Int = dpToPx(toFloat())

/** [dp] in whole pixels of the current composition's density. */
@Composable
fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

/** The scale for this interaction source: [pressedScale] while pressed (see getScaleForInteraction). */
@JvmName("scaleForInteraction")
@Composable
fun InteractionSource.getScaleForInteraction(pressedScale: Float): Float =
    getScaleForInteraction(this, pressedScale)
