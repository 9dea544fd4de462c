/*
 * Holds fixed pieces of the unpacking screen's Compose UI as top-level lambdas. Each can be handed
 * straight to a list item or icon slot without creating a new lambda on every recomposition. Three
 * are lazy-list item bodies: two padded text blocks in body1 from the local typography, and a
 * trailing spacer. The other two draw drawable icons with no content description.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R
import ru.pridano.design.compose.VerticalSpacer

/**
 * The string and typography are read at composition time, so a locale or theme change appears on
 * the next recomposition.
 */
internal val unpackBodyItem: @Composable LazyItemScope.() -> Unit = {
    val title: String = stringResource(R.string.ui_unpack_body)
    Text(
        text = title,
        modifier = Modifier.padding(16.dp),
        style = LocalQaNewTypography.current.body1
    )
}

/**
 * With a null contentDescription, accessibility services treat this icon as decorative and
 * announce nothing for it.
 */
internal val warnIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_warn),
        contentDescription = null
    )
}

internal val ringIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ring),
        contentDescription = null
    )
}

internal val unpackSubtitleItem: @Composable LazyItemScope.() -> Unit = {
    val subtitle: String = stringResource(R.string.ui_unpack_subtitle)
    Text(
        text = subtitle,
        modifier = Modifier.padding(16.dp),
        style = LocalQaNewTypography.current.body1
    )
}

/**
 * Appended as the last list item, this leaves empty room below the final entry.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(72)
}
