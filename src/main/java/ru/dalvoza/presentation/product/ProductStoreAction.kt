/*
 * Casts the emitted value to Product and stores it as the presenter's current product.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

internal class ProductStoreAction(private val presenter: ProductPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        presenter.product = value as Product
    }
}
