/*
 * Draws a bordered, tappable table row with optional slots before, under and after its text, and a
 * radio mark for the trailing slot. Selection shows only through the border colour and, when used,
 * the radio mark, both fed from the caller's isEnabled; clicks go to the whole row, not to the
 * mark.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * A selectable table row: leading content, title with an optional description (and extra content
 * under it), trailing content. [isEnabled] marks the selected row with the accent border; [enabled]
 * false makes the row ignore clicks.
 */
@Composable
fun BaseTableRow(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    descriptionTextColor: Color = LocalQaNewColors.current.color14,
    enabled: Boolean = true,
    isEnabled: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    val colors = LocalQaNewColors.current
    val shape = RoundedCornerShape(12.dp)
    // The border is drawn before clickable and padding, so it frames the full row and the whole
    // padded area is the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, if (isEnabled) colors.color1 else colors.color9, shape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 12dp spacer is only added with a leading slot, so a row without one starts its text
        // right at the 16dp padding.
        if (leadingContent != null) {
            leadingContent()
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) lets the text column take all width left after the leading and trailing
        // slots, which keep their own size.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = colors.color13,
                style = LocalQaNewTypography.current.body1Medium,
            )
            // Both null and empty descriptions are skipped, so an empty string adds no blank line.
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    color = descriptionTextColor,
                    style = LocalQaNewTypography.current.caption1,
                )
            }
            bottomContent?.invoke()
        }
        if (trailingContent != null) {
            Spacer(Modifier.width(12.dp))
            trailingContent()
        }
    }
}

/** The radio mark of a [BaseTableRow]; the row handles the click. */
@Composable
fun BaseTableRowRadioButton(
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // onClick null makes the mark not clickable on its own, leaving the tap to the surrounding
    // row; selected shows color1, unselected color16.
    RadioButton(
        selected = isEnabled,
        onClick = null,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(
            selectedColor = LocalQaNewColors.current.color1,
            unselectedColor = LocalQaNewColors.current.color16,
        ),
    )
}
