/*
 * Draws the design system's button and a variant that joins two texts into one label. Colours are
 * chosen first from enabled and style, then a fixed-height rounded box is built whose height and
 * side padding come from ButtonSize and whose click handling depends on enabled and isLoading. The
 * second overload only formats its label and forwards to the first, so both share every colour and
 * loading rule.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaLoader

/**
 * The button of the design system. While isLoading is true it shows a loader instead of the text
 * and ignores clicks; a disabled button is greyed out and ignores clicks too.
 */
@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    size: ButtonSize = ButtonSize.Large,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    val colors = LocalQaNewColors.current
    val background: Color
    val content: Color
    val border: BorderStroke?
    when {
        // The disabled case is checked first, so a disabled button never takes its style's active
        // colours: Primary and Secondary get the color9 fill, Tertiary and Bordered stay
        // transparent, and only Bordered keeps an outline.
        !enabled -> {
            background = if (style == ButtonStyle.Primary || style == ButtonStyle.Secondary) colors.color9 else Color.Transparent
            content = colors.color16
            border = if (style == ButtonStyle.Bordered) BorderStroke(1.dp, colors.color9) else null
        }
        style == ButtonStyle.Primary -> {
            background = colors.color1
            content = colors.color21
            border = null
        }
        style == ButtonStyle.Secondary -> {
            background = colors.color3
            content = colors.color1
            border = null
        }
        style == ButtonStyle.Tertiary -> {
            background = Color.Transparent
            content = colors.color1
            border = null
        }
        else -> {
            // Any style not matched above lands here; with the current enum that is only Bordered.
            background = Color.Transparent
            content = colors.color13
            border = BorderStroke(1.dp, colors.color9)
        }
    }
    val shape = RoundedCornerShape(12.dp)
    // defaultMinSize keeps the width at least the height, e.g. 52dp for Large, even for a very
    // short text; clip comes before clickable so the press effect stays inside the 12dp corners.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = size.height)
            .height(size.height)
            .clip(shape)
            .background(background, shape)
            .let { if (border != null) it.border(border, shape) else it }
            .clickable(enabled = enabled && !isLoading, onClick = onClick)
            .padding(horizontal = size.horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, the loader takes the text's colour, and clicks are already switched off
        // above, so repeated taps do nothing.
        if (isLoading) {
            QaLoader(color = content)
        } else {
            Text(
                text = text,
                color = content,
                style = if (size == ButtonSize.Small) LocalQaNewTypography.current.body2SemiBold else LocalQaNewTypography.current.body1SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The button with an action and a second, smaller text after it (such as a count); [shape] is the default rounded one. */
@Composable
fun BaseButton(
    style: ButtonStyle,
    shape: ButtonShape,
    enabled: Boolean,
    modifier: Modifier,
    actionText: String,
    secondaryText: String,
    onClick: () -> Unit,
) {
    // Joins the two texts with a middle dot, e.g. "Pay" and "3 items" give "Pay · 3 items"; size
    // keeps its Large default.
    BaseButton(text = "$actionText · $secondaryText", onClick = onClick, modifier = modifier, style = style, enabled = enabled)
}
