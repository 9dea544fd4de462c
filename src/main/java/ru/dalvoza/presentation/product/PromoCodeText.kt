/*
 * Renders a promo code string as a compact badge, using the theme's accent color for the fill and
 * its caption typography for the text.
 */
package ru.dalvoza.presentation.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * The promo code of a product as a small filled label, kept to one ellipsized line.
 */
@Composable
fun PromoCodeText(text: String, modifier: Modifier = Modifier) {
    // Background is applied before padding, so the rounded fill also covers the padding around the
    // text. The caller's modifier comes first and therefore wraps the whole badge.
    Text(
        text = text,
        modifier = modifier
            .background(color = LocalQaNewColors.current.color1, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = LocalQaNewColors.current.color16,
        style = LocalQaNewTypography.current.caption2Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
