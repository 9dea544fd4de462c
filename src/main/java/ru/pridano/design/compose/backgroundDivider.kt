package ru.pridano.design.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-width 1dp divider line (QaBackgroundDivider); with [withPadding] it keeps [padding] free
 * at both sides.
 */
@Composable
fun backgroundDivider(
    withPadding: Boolean,
    padding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    QaBackgroundDivider(
        modifier = modifier.padding(horizontal = if (withPadding) padding else 0.dp),
    )
}
