/*
 * Wraps the close-sheet drawable in a Material icon button. The caller supplies the accessibility
 * label and the click action.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * The cross a focused search bar shows to clear and leave the search.
 */
@Composable
fun SearchIconButton(
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The tint recolours the drawable, so the cross takes the theme's color13 whatever colours
        // the resource itself holds.
        Icon(
            painter = painterResource(R.drawable.ic_close_sheet),
            contentDescription = contentDescription,
            tint = LocalQaNewColors.current.color13,
        )
    }
}
