/*
 * Opens a new product screen for a tapped recommended product. It wraps the product in
 * ProductArguments.FromProduct with no size and stores it in a new ProductFragment's arguments
 * under the key "arguments". It then dispatches a forward navigation command through the
 * fragment's router.
 */
package ru.dalvoza.presentation.product

import android.os.Bundle
import app.navigation.ForwardCommand2
import app.navigation.route
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

/**
 * Слушатель перехода на экраны продукта из рекомендованых товаров
 */
class RecommendedProductClickListener(private val fragment: ProductFragment) : ProductDelegate.OnItemClickListener {
    override fun onItemClick(position: Int) {
        with(fragment) {
            // Throws ClassCastException if the tapped item is not a Product.
            val product = recommendedAdapter.getItem(position) as Product
            val productArguments = ProductArguments.FromProduct(product, null)
            val productFragment = ProductFragment()
            // Reuses the fragment's bundle if it already has one, so other entries are kept;
            // otherwise it starts a new Bundle.
            val bundle = productFragment.arguments ?: Bundle()
            bundle.putParcelable("arguments", productArguments)
            // The bundle is set back explicitly so a newly created Bundle becomes the fragment's
            // arguments.
            productFragment.arguments = bundle
            router.dispatch(ForwardCommand2(productFragment.route(), false))
        }
    }
}
