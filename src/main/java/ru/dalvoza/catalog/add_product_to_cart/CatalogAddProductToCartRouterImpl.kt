package ru.dalvoza.catalog.add_product_to_cart

import androidx.fragment.app.DialogFragment
import javax.inject.Provider
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.AddProductToCartDialogFragment

/**
 * Opens the add-to-cart bottom sheet; the sheet takes [addProductToCart] and [cartDataSource]
 * from this router (it looks the router up in the ServiceLocator).
 */
class CatalogAddProductToCartRouterImpl(
    val addProductToCart: Provider<AddProductToCartApplicationAware>,
    val cartDataSource: Provider<CartDataSource>,
) : CatalogAddProductToCartRouter {

    override fun createDialog(product: Product, addProductToCartSourceAnalytics: String): DialogFragment =
        AddProductToCartDialogFragment.newInstance(product, addProductToCartSourceAnalytics)
}
