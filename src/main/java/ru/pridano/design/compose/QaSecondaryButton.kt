/*
 * Draws a full-width tappable Box holding a single Text in palette color3 (the same slot QaNotice
 * uses for success) with the body1SemiBold style. contentAlignment places the text inside the Box.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * A full-width borderless text button with 16dp padding; [contentAlignment] places the text.
 */
@Composable
fun QaSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
) {
    // clickable comes before padding, so the tap area and ripple include the 16dp padding around
    // the text and span the full width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        contentAlignment = contentAlignment,
    ) {
        Text(
            text = text,
            color = LocalQaNewColors.current.color3,
            style = LocalQaNewTypography.current.body1SemiBold,
        )
    }
}
