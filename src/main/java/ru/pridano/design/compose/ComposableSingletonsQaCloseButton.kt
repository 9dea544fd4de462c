/*
 * Holds a shared close icon lambda, drawn as an Image and recolored through a color filter.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * SrcIn keeps the drawable's alpha shape and replaces its pixels with color24, so the image's own
 * colors are not shown.
 */
val closeButtonLambda: @Composable () -> Unit = {
    Image(
            painter = painterResource(id = R.drawable.ic_close_sheet),
            null,
            colorFilter = ColorFilter.tint(
                    LocalQaNewColors.current.color24,
                    BlendMode.SrcIn
            )
    )
}
