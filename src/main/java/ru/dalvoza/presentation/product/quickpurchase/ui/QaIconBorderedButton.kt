/*
 * Draws a 52 dp icon button with a 2 dp outline and 4 dp rounded corners, where the outline and
 * the icon tint both take color22 from LocalQaNewColors, so they always change together with the
 * theme. The image has no content description, so the action must be described elsewhere for
 * accessibility.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
internal fun QaIconBorderedButton(
    onClick: () -> Unit,
    painter: Painter,
) {
    // Size comes before border in the modifier chain, so the outline is drawn on the edge of the
    // 52 dp box rather than around a content-sized one.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(52.dp)
            .border(
                width = 2.dp,
                color = LocalQaNewColors.current.color22,
                shape = RoundedCornerShape(4.dp)
            ),
        content = {
            Image(
                painter = painter,
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = LocalQaNewColors.current.color22)
            )
        }
    )
}
