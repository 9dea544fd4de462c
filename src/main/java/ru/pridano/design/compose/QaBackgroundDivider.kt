/*
 * Draws a thin solid divider as a Spacer filled with the theme's color5, and the horizontal flag
 * decides which axis dividerWidth sizes.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun QaBackgroundDivider(
        horizontal: Boolean = false,
        modifier: Modifier = Modifier,
        dividerWidth: Dp = 1.dp,
) {
    val shape = RectangleShape
    // When true, the spacer is dividerWidth wide (1.dp by default) and fills the available height.
    // The caller's modifier comes first, so any size it sets wins over these.
    if (horizontal) {
        Spacer(
                modifier
                        .width(dividerWidth)
                        .fillMaxHeight().background(
                                color = LocalQaNewColors.current.color5,
                                shape = shape
                        )
        )
    } else {
        // Otherwise the spacer is dividerWidth tall and spans the full available width.
        Spacer(
                modifier = modifier
                    .height(dividerWidth)
                    .fillMaxWidth().background(color = LocalQaNewColors.current.color5, shape = shape)
        )
    }
}
