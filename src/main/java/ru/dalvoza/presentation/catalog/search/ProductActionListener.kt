/*
 * Turns taps and long presses on product rows into presenter calls, looking up the product by
 * adapter position.
 */
package ru.dalvoza.presentation.catalog.search

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

class ProductActionListener(
    private val fragment: SearchFragment
) : ProductDelegate.ViewHolder.ActionListener {

    override fun onProductClick(position: Int) {
        // Throws ClassCastException if the item at this position is not a Product.
        val product = fragment.productAdapter.items[position] as Product
        fragment.presenter.openProduct(product)
    }

    override fun onProductLongClick(position: Int) {
        val product = fragment.productAdapter.items[position] as Product
        fragment.presenter.showProductActions(product)
    }
}
