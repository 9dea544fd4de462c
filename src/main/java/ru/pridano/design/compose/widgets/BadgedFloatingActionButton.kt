/*
 * Stacks a caller-supplied badge over an ElevatedFab in one Box aligned to the top start. The
 * badge is drawn after the button, so it paints on top. It runs in BoxScope, so it can set its own
 * alignment.
 */
package ru.pridano.design.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.pridano.design.compose.designsystem.ElevatedFab

@Composable
fun BadgedElevatedFloatingActionButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: @Composable BoxScope.() -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        ElevatedFab(
            painter = painter,
            onClick = onClick
        )

        badge()
    }
}
