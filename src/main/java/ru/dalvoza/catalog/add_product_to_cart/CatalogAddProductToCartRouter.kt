package ru.dalvoza.catalog.add_product_to_cart

import androidx.fragment.app.DialogFragment
import ru.dalvoza.domain.catalog.Product

/**
 * Makes the add-to-cart dialog for a catalog product; [addProductToCartSourceAnalytics] names
 * the screen it was opened from. The app registers its implementation in the ServiceLocator.
 */
interface CatalogAddProductToCartRouter {
    fun createDialog(product: Product, addProductToCartSourceAnalytics: String): DialogFragment
}
