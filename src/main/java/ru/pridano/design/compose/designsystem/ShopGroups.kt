/*
 * Stacks one MetroView per item, in list order, in a column with 4 dp between neighbours. An empty
 * list yields an empty column.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The metro stations near a place, one under the other.
 */
@Composable
fun ShopGroups(
    modifier: Modifier = Modifier,
    items: List<MetroData>,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach { MetroView(metro = it) }
    }
}
