/*
 * Lays out a place's service names as a wrapping row of badges, one badge per string, with the
 * same spacing between badges and between lines.
 */
package ru.dalvoza.design.place.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.pridano.design.compose.designsystem.BadgeSize
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge

/** The services a place offers, as neutral badges that wrap onto new lines. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShopServicesBlock(
    services: List<String>,
    modifier: Modifier = Modifier,
) {
    // FlowRow starts a new line when the next badge no longer fits, so a long list grows downward;
    // both arrangements put 8 dp gaps between items.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Badges follow the list's order; an empty list gives an empty row, and a repeated name
        // gives a repeated badge.
        services.forEach { service ->
            BaseBadge(style = BadgeStyle.Neutral, size = BadgeSize.Default, text = service)
        }
    }
}
