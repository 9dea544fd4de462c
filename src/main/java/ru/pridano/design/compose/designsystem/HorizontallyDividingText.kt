/*
 * Draws a text centred between two 1dp lines that share the row's remaining width equally. Both
 * line boxes take weight 1f, so they split what the text and its 12dp side padding leave, and a
 * longer text makes both lines shorter.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * A short text between two thin lines across the width, e.g. "или" between two ways to sign in.
 */
@Composable
fun HorizontallyDividingText(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box has no width of its own; weight gives it its share, and the row's
        // CenterVertically keeps the line at the text's mid-height.
        Box(modifier = Modifier.weight(1f).height(1.dp).background(colors.color9))
        Text(
            text = text,
            color = colors.color14,
            style = LocalQaNewTypography.current.body2,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        Box(modifier = Modifier.weight(1f).height(1.dp).background(colors.color9))
    }
}
