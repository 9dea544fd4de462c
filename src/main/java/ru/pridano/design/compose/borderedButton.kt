/*
 * Draws a full-width tappable row of body text with a divider under it. The outer Column takes the
 * caller's modifier, so size and placement apply to the row and its divider together, while the
 * inner Box holds the tap area and the padding.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
 * A full-width clickable text row with 16dp padding, its text placed by [horizontalAlignment],
 * bordered by a divider line below it.
 */
@Composable
fun borderedButton(
    text: String,
    horizontalAlignment: Alignment = Alignment.Center,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // clickable comes before padding, so the whole 16dp-padded area reacts to taps, not only
        // the text; contentAlignment takes a full Alignment, so the default Center also centres
        // vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            contentAlignment = horizontalAlignment,
        ) {
            Text(
                text = text,
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color13,
            )
        }
        // The divider is kept 16dp clear of both sides, matching the text's padding.
        backgroundDivider(true, padding = 16.dp)
    }
}
