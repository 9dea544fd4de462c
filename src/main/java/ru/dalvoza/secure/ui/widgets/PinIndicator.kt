package ru.dalvoza.secure.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharedFlow
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * Draws maxSymbols dots and fills the first currentSymbols. A count above the maximum
 * fills every dot, and a maximum of zero or less draws nothing.
 */
@Composable
fun PinIndicator(
    maxSymbols: Int,
    currentSymbols: Int,
    shakeFlow: SharedFlow<Boolean>,
    modifier: Modifier = Modifier,
) {
    val shake = remember { Animatable(0f) }

    // The Unit key starts collection once and keeps it running. A different shakeFlow passed in
    // later is not collected.
    LaunchedEffect(Unit) {
        shakeFlow.collect(ShakeCollector(shake))
    }

    // Horizontal shift of the whole row while the shake animation runs
    val offset = IntOffset(with(LocalDensity.current) { shake.value.dp.roundToPx() }, 0)

    Row(
        modifier = modifier.offset { offset },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        repeat(maxSymbols) {
            // With max 4 and current 2, dots 0 and 1 use Color1 and dots 2 and 3 use Color8.
            val color = if (it < currentSymbols) LocalQaNewColors.current.color1 else LocalQaNewColors.current.color8
            Box(
                Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(color = color)
            )
        }
    }
}
