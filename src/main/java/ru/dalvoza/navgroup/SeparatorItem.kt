/*
 * Draws a full-width 1dp line in color8 with 16dp of empty space above and below it. Because the
 * padding comes before background, only the 1dp strip is colored, and the caller's modifier,
 * applied first, can inset it.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun SeparatorItem(
    modifier: Modifier = Modifier,
) {
    var mod = modifier
    mod = mod
        .padding(top = 16.dp, bottom = 16.dp)
        .height(1.dp)
        .background(LocalQaNewColors.current.color8)
    mod = mod.fillMaxWidth()
    Spacer(mod)
}
