/*
 * Draws a row with an optional rounded badge filled with the caller's colour, then a label. Both
 * text colours come from the theme.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * A small coloured badge followed by a one-line text; an empty badge is left out.
 */
@Composable
fun TextWithBadge(
    text: String,
    badge: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds space only between children, so with no badge the text starts at the row's
    // edge.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Only the empty string is skipped; a blank badge such as a single space still draws a
        // coloured chip.
        if (badge.isNotEmpty()) {
            // background comes before padding, so the colour fills the 4 dp by 1 dp padding around
            // the badge text.
            Text(
                text = badge,
                color = LocalQaNewColors.current.color21,
                style = LocalQaNewTypography.current.caption2Medium,
                modifier = Modifier
                    .background(color, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
            )
        }
        // A long name is cut to one line with an ellipsis instead of wrapping under the badge.
        Text(
            text = text,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
