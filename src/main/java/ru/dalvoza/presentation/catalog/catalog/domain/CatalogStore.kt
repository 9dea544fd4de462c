package ru.dalvoza.presentation.catalog.catalog.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent

/**
 * The catalog screen's own state (the product list has its own store): what it lists. Its labels are the screen's commands.
 */
interface CatalogStore : Store<CatalogStore.Intent, CatalogStore.State, CatalogComponent.Command> {

    sealed interface Intent {
        /** Shares the listed category with the list's current segments and sort. */
        data class Share(val segments: Set<String>, val sort: ProductsSort) : Intent
        data class OpenCategory(val category: Category) : Intent
        data object OpenSearch : Intent
        data object OpenGroups : Intent
        /** Opens the filters for the listed products with the [segments] applied now. */
        data class OpenFilters(val segments: List<String>) : Intent
    }

    /**
     * [categoryId] is null when the screen lists no category (a search or a promotion): such a
     * list can't be shared. [hasSearchQuery] is fixed when the store is created.
     */
    data class State(
        val title: String,
        val categoryId: String?,
        val hasSearchQuery: Boolean,
    )
}
