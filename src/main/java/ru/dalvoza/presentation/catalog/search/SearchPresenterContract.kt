package ru.dalvoza.presentation.catalog.search

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * What the search screen asks of its presenter: the typed query, "see all" for the query, a
 * product tap and a favourite toggle ([isFavorite] is the product's state before the tap).
 */
interface SearchPresenterContract : LifecyclePresenter {
    fun updateQuery(query: String)
    fun onSeeAllClick(query: String)
    fun onProductClick(product: Product)
    fun onFavoriteClick(productId: String, isFavorite: Boolean)

    // The older names the search listeners call (SearchPresenter2).
    fun submitSearch(query: String)
    fun openProduct(product: Product)
    fun showProductActions(product: Product)
}
