/*
 * Draws a check box and its label in one row, where the row rather than the box takes the tap.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** A check box with its text after it, showing [isCheckBox]; a tap anywhere on the row calls [onClick]. */
@Composable
fun QaToggleCheckbox(
    text: String,
    isCheckBox: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the 4 dp vertical padding lies inside the tap area.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no onCheckedChange the box only reflects isCheckBox, so the tick changes only if
        // onClick leads the caller to pass a new value.
        Checkbox(checked = isCheckBox, onCheckedChange = null)
        // The 8 dp start padding separates the label from the box.
        Text(
            text = text,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body1,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
