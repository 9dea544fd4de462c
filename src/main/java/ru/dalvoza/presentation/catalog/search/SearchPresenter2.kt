/*
 * Presenter contract the search listeners drive: query updates and submissions from the text
 * inputs, and product taps and long presses.
 */
package ru.dalvoza.presentation.catalog.search

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.LifecyclePresenter

interface SearchPresenter2 : LifecyclePresenter {

    fun updateQuery(query: String)
    fun submitSearch(query: String)
    fun openProduct(product: Product)
    fun showProductActions(product: Product)
}
