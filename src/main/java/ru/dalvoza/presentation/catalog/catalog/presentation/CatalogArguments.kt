package ru.dalvoza.presentation.catalog.catalog.presentation

import android.os.Parcelable
import app.delivery2.ShortCategory
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.sort.ProductsSort

/**
 * What the catalog screen lists; CatalogFragment keeps it in its arguments under "arguments".
 * [ByCategories.ids] and [ByQuery.ids] are the filter segments already applied.
 */
sealed interface CatalogArguments : Parcelable {

    /** A category opened from a list of categories, without filters. */
    @Parcelize
    data class FromCategory(val category: ShortCategory) : CatalogArguments

    @Parcelize
    data class ByCategories(
        val category: ShortCategory,
        val ids: Set<String>,
        val sort: ProductsSort?,
    ) : CatalogArguments

    @Parcelize
    data class ByQuery(
        val query: String,
        val ids: Set<String>,
        val sort: ProductsSort?,
    ) : CatalogArguments

    /** The search screen's query. */
    @Parcelize
    data class Search(val query: SearchQuery) : CatalogArguments

    @Parcelize
    data class ByPromotion(val promotionId: String) : CatalogArguments

    @Parcelize
    data class SearchQuery(val text: String) : Parcelable
}
