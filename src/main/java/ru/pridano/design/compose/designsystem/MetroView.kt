/*
 * Draws a MetroData's text, badge and color through TextWithBadge, with the caller's modifier
 * applied.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MetroView(modifier: Modifier = Modifier, metro: MetroData) {
    TextWithBadge(
        modifier = modifier,
        text = metro.text,
        badge = metro.badge,
        color = metro.color
    )
}
