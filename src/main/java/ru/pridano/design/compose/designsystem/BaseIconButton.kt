/*
 * Wraps a back-arrow drawable in a Material IconButton tinted with the theme's color1; the caller
 * supplies the click action and the accessibility text, and a null description leaves the icon
 * without a spoken label.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * The back arrow of a top bar, announced as [contentDescription].
 */
@Composable
fun BaseIconButton(
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.qan_ic_arrow_back_24px),
            contentDescription = contentDescription,
            tint = LocalQaNewColors.current.color1,
        )
    }
}
