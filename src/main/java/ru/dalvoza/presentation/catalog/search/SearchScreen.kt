package ru.dalvoza.presentation.catalog.search

import app.delivery2.CatalogPage
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BaseView

/**
 * Search view contract covering results, empty, error and progress states; progress, refreshing
 * and loading are set separately.
 */
interface SearchScreen : BaseView {

    fun showProduct(product: Product)
    fun showNothingFound()
    fun showEmptyState()
    fun showError(throwable: Throwable)

    fun setRefreshing(value: Boolean)
    fun hideProgress()
    fun showProgress()

    fun showSelectedTags(tags: Set<String>)

    fun showFilters(value: CatalogPage)

    fun showItem(category: Category)
    fun showQuery(query: String, animated: Boolean)
    fun setLoading(value: Boolean)

    // The screen's states and navigation as the search fragment names them.
    fun showLoading()
    fun showContent()
    fun showEmpty()
    fun showInitial()
    fun openCategory(category: Category)
    fun setProductActionsEnabled(enabled: Boolean)

    /** Opens the catalog with every product found for [query]. */
    fun openCatalog(query: String)

    /** With a price restriction the products' cart actions are turned off. */
    fun priceRestriction(restricted: Boolean)
}
