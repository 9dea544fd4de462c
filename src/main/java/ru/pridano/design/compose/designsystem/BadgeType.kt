/*
 * Pairs each badge kind with one BadgeStyle and draws a rounded label from it, optionally led by a
 * small icon. BaseBadge reads the theme colours once and asks the type's style for both the
 * background and the content colour, so the icon tint and the text colour always match.
 */
package ru.pridano.design.compose.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** The kind of an icon badge; Default is the neutral grey one. */
enum class BadgeType(internal val style: BadgeStyle) {
    /**
     * Each kind maps to exactly one BadgeStyle; a new kind only needs its style chosen here, and
     * BaseBadge picks up its colours without other changes.
     */
    Default(BadgeStyle.Neutral),
}

/**
 * A short label with an optional leading 12dp icon ([icon], a drawable) on a rounded background
 * coloured by [type].
 */
@Composable
fun BaseBadge(
    type: BadgeType,
    @DrawableRes icon: Int?,
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current
    // Background is applied before padding, so the rounded fill covers the 6dp by 2dp inner
    // margin; spacedBy puts 4dp between icon and text only when the icon is drawn.
    Row(
        modifier = modifier
            .background(type.style.background(colors), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = type.style.content(colors),
            )
        }
        Text(
            text = text,
            color = type.style.content(colors),
            style = LocalQaNewTypography.current.caption1Medium,
            maxLines = 1,
        )
    }
}
