package ru.dalvoza.presentation.catalog.catalog.presentation

import feature.companyswitcher.ProductListComponent
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import message.DeliveryMessage
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.R
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore
import ru.dalvoza.presentation.catalog.catalog.ui.FilterBarState

/**
 * The screen state from the catalog store's state and the product list's state: the list's error
 * shows the error screen, an empty list the empty screen, anything else the list with its bars.
 * The component's store gets the clicks; sort and card size go to the product list.
 */
fun CatalogStore.State.toCatalogState(
    productListState: ProductListComponent.ProductListState,
    component: DefaultCatalogComponent,
): CatalogState {
    val store = component.store
    val productList = component.productListComponent
    val isShareVisible = categoryId != null
    val onShare = {
        store.accept(CatalogStore.Intent.Share(productListState.segments.toSet(), productListState.sortType))
    }
    val onGroups = { store.accept(CatalogStore.Intent.OpenGroups) }
    val onSearch = { store.accept(CatalogStore.Intent.OpenSearch) }
    val error = productListState.error
    return when {
        error != null -> CatalogState.Error(error = error, onRetryClick = component::retry)

        productListState.isEmpty -> CatalogState.Empty(
            shareCatalogVisible = isShareVisible,
            isSearchVisible = !hasSearchQuery,
            onShareCatalogClick = onShare,
            onCatalogGroupsClick = onGroups,
            onSearchClick = onSearch,
        )

        else -> CatalogState.Ready(
            productListComponent = productList,
            shareCatalogVisible = isShareVisible,
            // Nothing in the screen's arguments names the subcategories, so the groups bar stays
            // hidden.
            categories = persistentListOf(),
            filterBarState = FilterBarState(
                mode = if (productListState.isLargeCard) {
                    FilterBarState.Mode.LARGE_CARDS
                } else {
                    FilterBarState.Mode.SMALL_CARDS
                },
                filterCount = productListState.segments.size,
                sort = productSortState(productListState.sortType),
                title = ProductsSort.entries.map(::productSortState).toImmutableList(),
                onFirstIconClick = { productList.setLargeCard(true) },
                onSecondIconClick = { productList.setLargeCard(false) },
                onFilterClick = {
                    store.accept(CatalogStore.Intent.OpenFilters(productListState.segments.toList()))
                },
            ),
            isVisibleFilterBar = true,
            isSearchVisible = !hasSearchQuery,
            onCategoryClick = { store.accept(CatalogStore.Intent.OpenCategory(it)) },
            onSelectSortClick = productList::sortBy,
            onSearchClick = onSearch,
            onShareCatalogClick = onShare,
            onRetryClick = component::retry,
            onCatalogGroupsClick = onGroups,
        )
    }
}

/** A sort option with its label in the filter bar and in the sort dialog. */
fun productSortState(sort: ProductsSort): ProductSortState {
    val title = DeliveryMessage.ResourceMessage(
        when (sort) {
            ProductsSort.POPULAR -> R.string.catalog_sort_popular
            ProductsSort.NEW -> R.string.catalog_sort_new
            ProductsSort.PRICE_ASC -> R.string.catalog_sort_price_asc
            ProductsSort.PRICE_DESC -> R.string.catalog_sort_price_desc
            ProductsSort.DISCOUNT -> R.string.catalog_sort_discount
            ProductsSort.LAST_VIEWED -> R.string.catalog_sort_last_viewed
        }
    )
    return ProductSortState(type = sort, title = title, dialogTitle = title)
}
