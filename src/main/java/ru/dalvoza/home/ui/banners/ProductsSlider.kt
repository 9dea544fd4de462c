package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.designsystem.card.BaseItemCard
import ru.pridano.design.compose.designsystem.card.LinkPushProcessor as ItemCardModel

/**
 * Слайдер товаров с горизонтальным скроллом.
 *
 * Displays a horizontal scrolling list of product cards that snaps to items.
 *
 * @param productList List of product card data to display
 * @param modifier Modifier to be applied to the LazyRow
 * @param state LazyListState to control the scroll position
 */
@Composable
fun ProductsSlider(
    productList: ImmutableList<ItemCardModel>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) = LazyRow(
    modifier = modifier
        .fillMaxWidth(),
    state = state,
    contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
    verticalAlignment = Alignment.Top,
    flingBehavior = rememberSnapFlingBehavior(state),
    ) {
    // Compose requires every key in the row to be unique, so a duplicate product id throws. Id
    // keys also keep each card's state tied to its product when the list changes.
    items(items = productList, key = { it.id }) { product ->
        Box(Modifier.padding(end = 12.dp)) {
            // The box's end padding plus the card's own 8dp on each side leaves 28dp between cards
            // (8 + 12 + 8). Each outer edge gets 24dp: 16 + 8 at the start, 8 + 12 + 4 at the end.
            BaseItemCard(product, Modifier
                .width(180.dp)
                .padding(horizontal = 8.dp, vertical = 10.dp))
        }
    }
}
