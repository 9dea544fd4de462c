package ru.dalvoza.feature.catalog.product.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoaderScreen as LoaderScreen
import ru.pridano.design.compose.designsystem.card.BaseItemCard

/**
 * Content of product list.
 *
 * @param state Immutable state of screen.
 * @param modifier Root modifier.
 */
@Composable
private fun ProductListContent(state: ProductListScreenState.Ready, modifier: Modifier = Modifier) {
    SwipeRefresh(
        state = rememberSwipeRefreshState(state.isRefreshing),
        onRefresh = state.onRefresh,
        modifier = modifier,
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTrigger,
                scale = true,
                backgroundColor = MaterialTheme.colors.background
            )
        }
    ) {
        val listState = rememberLazyGridState()

        // Requests the next page once the fifth item from the end becomes visible
        LaunchedEffect(listState, state.items) {
            // Restarting this effect whenever the items change resets distinctUntilChanged, so
            // each new page can trigger one more load. With fewer than five items the target index
            // is negative, no item matches, and no load is requested.
            snapshotFlow {
                listState.layoutInfo.visibleItemsInfo.any { it.index == state.items.size - 5 }
            }.distinctUntilChanged().filter { it }.collect(ScrollEndCollector(state))
        }

        LazyVerticalGrid(
            state = listState,
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp),
        ) {
            itemsIndexed(
                items = state.items,
                key = { index, product -> "${product.id}-$index" },
            ) { index, item ->
                BaseItemCard(
                    item = item,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp)
                )
            }
        }
    }
}

/**
 * Product list screen.
 *
 * @param state Immutable state of product list.
 * @param modifier Root modifier.
 */
@Composable
fun ProductListContent(state: ProductListScreenState, modifier: Modifier = Modifier) {
    when (state) {
        // Loading is matched by equality. The other states are matched by type.
        ProductListScreenState.Loading -> LoaderScreen()
        is ProductListScreenState.Ready -> ProductListContent(state, modifier = modifier)
        is ProductListScreenState.Empty -> Unit
        is ProductListScreenState.Error -> ErrorScreen(
            throwable = state.throwable,
            onRetryClick = state.onRetry,
        )
        else -> Unit
    }
}
