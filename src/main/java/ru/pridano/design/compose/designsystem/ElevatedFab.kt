/*
 * Draws a Material floating action button with the theme's color6 fill and color13 content, raised
 * 6dp at rest and 8dp while pressed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * A round floating button raised above the content, white with the icon in the primary text
 * colour.
 */
@Composable
fun ElevatedFab(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = LocalQaNewColors.current.color6,
        contentColor = LocalQaNewColors.current.color13,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 6.dp, pressedElevation = 8.dp),
    ) {
        // The icon carries no content description, so the button has no spoken label of its own;
        // its colour comes from contentColor.
        Icon(painter = painter, contentDescription = null)
    }
}
