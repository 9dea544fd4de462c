package ru.dalvoza.feature.catalog.product.list

import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.designsystem.card.LinkPushProcessor as ItemCardState

/**
 * What the product list screen shows; the callbacks lead back to the list's store.
 */
sealed interface ProductListScreenState {

    data object Loading : ProductListScreenState

    data object Empty : ProductListScreenState

    data class Ready(
        val items: ImmutableList<ItemCardState>,
        val isRefreshing: Boolean,
        val onRefresh: () -> Unit,
        val onLoadMore: () -> Unit,
    ) : ProductListScreenState

    data class Error(
        val throwable: Throwable,
        val onRetry: () -> Unit,
    ) : ProductListScreenState
}
