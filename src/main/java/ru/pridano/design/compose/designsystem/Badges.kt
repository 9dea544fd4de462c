package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaNewColors

/**
 * The look of a badge: Neutral (grey), Highlighted (a warning, e.g. no delivery) and Accent (the
 * brand colour, e.g. a discount).
 */
enum class BadgeStyle {
    Neutral,
    Highlighted,
    Accent;

    internal fun background(colors: QaNewColors): Color = when (this) {
        Neutral -> colors.color5
        Highlighted -> colors.color30State.value
        Accent -> colors.color1
    }

    internal fun content(colors: QaNewColors): Color = when (this) {
        Neutral -> colors.color13
        Highlighted -> colors.color13
        Accent -> colors.color21
    }
}

/** Default is the badge of cards and rows; Small is the compact one. */
enum class BadgeSize {
    Default,
    Small,
}

/** A badge shown on a BaseCard. */
data class CardBadge(
    val text: String,
    val style: BadgeStyle,
)

/**
 * A short label on a rounded coloured background.
 */
@Composable
fun BaseBadge(
    style: BadgeStyle,
    size: BadgeSize,
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Text(
        text = text,
        color = style.content(colors),
        style = if (size == BadgeSize.Small) typography.caption2Medium else typography.caption1Medium,
        maxLines = 1,
        modifier = modifier
            .background(style.background(colors), RoundedCornerShape(6.dp))
            .padding(
                horizontal = if (size == BadgeSize.Small) 4.dp else 6.dp,
                vertical = if (size == BadgeSize.Small) 1.dp else 2.dp,
            ),
    )
}
