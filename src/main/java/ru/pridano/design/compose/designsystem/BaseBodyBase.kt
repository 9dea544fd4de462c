/*
 * Draws one block of text in the body2 style and the theme's color14, passing the caller's
 * modifier straight through so layout is left to the caller.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** A paragraph of body text in the secondary colour. */
@Composable
fun BaseBodyBase(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        style = LocalQaNewTypography.current.body2,
        color = LocalQaNewColors.current.color14,
        modifier = modifier,
    )
}
