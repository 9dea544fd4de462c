/*
 * Casts the value to Product and reports a view-item analytics event that holds just this product,
 * with its price as the event value.
 */
package ru.dalvoza.presentation.product

import analytics2.ViewItemEvent
import ru.dalvoza.domain.catalog.Product

internal class ProductAnalyticsAction(private val presenter: ProductPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as Product).let { product ->
            val items = listOf(ViewItemEvent.ViewedItem(product.code, product.name, product.price))
            presenter.analytics.tracker.track(ViewItemEvent(product.price, items))
        }
    }
}
