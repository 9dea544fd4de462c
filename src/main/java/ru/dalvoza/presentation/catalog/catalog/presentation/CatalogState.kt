/*
 * Describes the catalog screen as one of four states: loading, failed, empty, or ready with
 * products, categories and a filter bar. Each state holds the callbacks its buttons invoke, so the
 * UI can render and react from the state value alone.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import kotlinx.collections.immutable.ImmutableList
import feature.companyswitcher.ProductListComponent
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.ui.FilterBarState

sealed interface CatalogState {

    /**
     * One shared instance with no payload, so consecutive Loading values are always equal.
     */
    data object Loading : CatalogState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : CatalogState

    data class Empty(
        val shareCatalogVisible: Boolean,
        val isSearchVisible: Boolean,
        val onShareCatalogClick: () -> Unit,
        val onCatalogGroupsClick: () -> Unit,
        val onSearchClick: () -> Unit,
        /** The product scanner button; no scanner is offered unless set. */
        val filledQrVisible: Boolean = false,
        val onQrClick: () -> Unit = {},
    ) : CatalogState

    /**
     * Equality includes the callback lambdas, so two Ready values built with new lambdas are
     * unequal even when all shown data matches.
     */
    data class Ready(
        val productListComponent: ProductListComponent,
        val shareCatalogVisible: Boolean,
        val categories: ImmutableList<Category>,
        val filterBarState: FilterBarState,
        val isVisibleFilterBar: Boolean,
        val isSearchVisible: Boolean,
        val onCategoryClick: (Category) -> Unit,
        val onSelectSortClick: (ProductsSort) -> Unit,
        val onSearchClick: () -> Unit,
        val onShareCatalogClick: () -> Unit,
        val onRetryClick: () -> Unit,
        val onCatalogGroupsClick: () -> Unit,
        /** The product scanner button; no scanner is offered unless set. */
        val filledQrVisible: Boolean = false,
        val onQrClick: () -> Unit = {},
    ) : CatalogState

}
