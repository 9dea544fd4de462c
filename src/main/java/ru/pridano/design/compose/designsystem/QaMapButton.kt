package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A round icon button over a map (zoom, my location); 48 dp unless [modifier] sizes it. */
@Composable
fun QaMapButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.size(48.dp),
) {
    QaIconButton(icon = painter, onClick = onClick, modifier = modifier)
}
