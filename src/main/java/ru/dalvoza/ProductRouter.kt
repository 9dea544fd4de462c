/*
 * Contract for creating product screens and dialogs, observing product actions, checking whether a
 * product was updated, and exposing the feature configuration and the order listener.
 */
package ru.dalvoza

import android.content.Intent

import androidx.fragment.app.Fragment

import ru.dalvoza.retail.presentation.tasks.base.pick.Product2

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.presentation.product.ProductDialog
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.presentation.product.detail.ProductDetailFragment
import ru.dalvoza.presentation.product.quickpurchase.ui.QuickPurchaseProductFragment
import ru.dalvoza.product.ProductAction

interface ProductRouter {
    /*
     * Screens
     */

    fun createProductFragmentById(productId: String, productName: String?): ProductFragment

    fun createProductFragment(productId: String?, product: Product): ProductFragment

    /**
     * Only product, productId, cartId and sizeLabel must be passed; colorLabel and comment default
     * to null, and showOfferId defaults to true.
     */
    fun createProductDialog(
        product: CartProduct?,
        productId: String?,
        cartId: String?,
        sizeLabel: String?,
        colorLabel: String? = null,
        comment: String? = null,
        showOfferId: Boolean = true
    ): ProductDialog

    /**
     * Builds the same dialog type from a Product2 model, with no cart id and no default arguments.
     */
    fun createProductDialogFromModel(
        product: Product2,
        productId: String?,
        sizeLabel: String?,
        colorLabel: String?
    ): ProductDialog

    fun createProductDetail(products: List<ProductDetail>): ProductDetailFragment

    fun createQuickPurchaseScreen(product: CheckedProduct): QuickPurchaseProductFragment

    /*
     * Results Handling
     */

    fun observeProductResult(fragment: Fragment, listener: (res: ProductAction) -> Unit)

    /**
     * Returns a plain Boolean, so implementations must also give an answer for a null intent.
     */
    fun isProductUpdated(intent: Intent?): Boolean

    /*
     * Configuration
     */

    val featureConfig: ProductFeatureConfig

    /**
     * Listener notified when an order from the cart is submitted or dismissed.
     */
    val orderRouter: CartOrderListener
}
