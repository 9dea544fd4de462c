/*
 * Shows a centered QaLoader on a full-size screen background as the loading counterpart of the
 * error states.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun QaLoadingScreenState(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(LocalQaNewColors.current.color4, RectangleShape)
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Unlike QaLoaderScreen, this neither dims content nor intercepts clicks, and a caller's
        // modifier replaces the default background.
        QaLoader()
    }
}
