/*
 * Lays out a title and a check box in one row. The row, not the box, takes taps, so the caller
 * owns the selected state and flips it in onClick.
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

/** A row with a title and a check box showing [selected]; a tap anywhere on it calls [onClick]. */
@Composable
fun SelectableRow(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 8 dp of vertical padding is part of the tap area.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the box leaves, which pushes the box to the
        // row's end.
        Text(
            text = title,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body1,
            modifier = Modifier.weight(1f),
        )
        // A null onCheckedChange makes the box display-only, so a tap on it falls through to the
        // row's clickable.
        Checkbox(checked = selected, onCheckedChange = null)
    }
}
