/*
 * Routes product-list clicks to the fragment's presenter. A row click is turned into the clicked
 * item, and an image click is forwarded with its indexes and images.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.delivery2.ProductImage
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

class PackProductDelegate(
    private val fragment: PackDeliveryFragment
) : ProductDelegate.ProductListener {

    override fun onProductClick(position: Int) {
        val presenter = fragment.presenter
        val adapter = fragment.adapter
        // Looks the item up by position in the adapter's current list. An out-of-range position,
        // or an element that is not a DeliveryProductItem, throws.
        val item = (adapter.items as List<*>)[position]
        presenter.onProductClick(item as DeliveryProductItem)
    }

    override fun onImageClick(itemPosition: Int, imageIndex: Int, images: List<ProductImage>) {
        fragment.presenter.onProductImageClick(itemPosition, imageIndex, images)
    }

}
