/*
 * Draws a horizontal rule as a filled Box whose height is the thickness and whose colour defaults
 * to palette color9.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * A full-width horizontal line; withPadding keeps 16dp free on both sides, as list rows do.
 */
@Composable
fun QaDivider(
    thickness: Dp = 1.dp,
    color: Color = LocalQaNewColors.current.color9,
    withPadding: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Padding comes before fillMaxWidth and background, so the colour fills only the inner width.
    // With withPadding, the line is inset 16dp on both sides while the Box still spans the full
    // width. The caller's modifier is applied first.
    Box(
        modifier = modifier
            .then(if (withPadding) Modifier.padding(horizontal = 16.dp) else Modifier)
            .fillMaxWidth()
            .height(thickness)
            .background(color),
    )
}
