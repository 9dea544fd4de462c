/*
 * Draws a Material 3 icon button on a circle filled with the theme's color6. The painter is shown
 * as given, and screen readers get no label for it.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.dalvoza.presentation.ui.LocalQaNewColors

/** A round map button showing [icon] on the surface colour. */
@Composable
fun QaIconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background comes after the caller's modifier, so a size the caller sets, such as
    // QaMapButton's 48 dp, also bounds the circle.
    IconButton(onClick = onClick, modifier = modifier.background(LocalQaNewColors.current.color6, CircleShape)) {
        Icon(painter = icon, contentDescription = null)
    }
}
