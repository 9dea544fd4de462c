/*
 * Shows the info-circle drawable inside an IconButton, tinted with palette color24.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * The round "i" button of top bars, tinted like [QaCloseButton]'s cross.
 */
@Composable
fun QaInfoButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The SrcIn tint paints the drawable's opaque pixels with color24 and keeps its alpha. The
        // null contentDescription gives the image no accessibility label of its own.
        Image(
            painter = painterResource(id = R.drawable.ic_info_circle),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalQaNewColors.current.color24, BlendMode.SrcIn),
        )
    }
}
