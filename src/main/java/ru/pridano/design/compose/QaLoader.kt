/*
 * Provides a circular progress indicator themed from LocalQaNewColors and a full-screen overlay
 * that centers it. QaLoaderScreen draws a 75% opaque background above sibling content and swallows
 * taps, so it blocks the screen it shares a parent with while loading.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun QaLoader(
    modifier: Modifier = Modifier,
    color: Color = LocalQaNewColors.current.color1
) {
    // The fixed 26dp size comes before the caller's modifier, so a size set there cannot override
    // it, while padding or alignment still apply.
    CircularProgressIndicator(
        modifier = Modifier
            .size(26.dp)
            .then(modifier),
        color = color,
        strokeWidth = 3.dp
    )
}

@Composable
fun QaLoaderScreen(
    modifier: Modifier = Modifier
) {
    // zIndex 1 lifts the overlay above siblings in the same parent that keep the default zIndex of
    // 0, so it draws over and intercepts touches meant for them.
    Box(
        modifier = modifier
            // Consumes clicks so the content underneath cannot be touched while loading.
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { }
            .zIndex(1f)
            .fillMaxHeight()
            .fillMaxWidth()
            .background(
                LocalQaNewColors.current.color4
                    .copy(alpha = 0.75f),
                RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Uses the default 26dp size and the color1 indicator color.
        QaLoader()
    }
}
