/*
 * Prepares a pick-up for the checked product. It builds a one-unit cart line and filters it
 * against the product's shop availability. It then pairs the filtered cart with the current
 * employee's shop, emitting both as one Pair.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.Single
import app.shops3.ShopListHelper
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductAvailability as ProductAvailabilityInShop
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.shop.Shop

class PickUpCartAndShop(
    private val checkProduct: CheckedProduct,
    private val factory: QuickPurchaseProductStoreFactory,
) : (List<ProductAvailabilityInShop>) -> Single<Pair<Cart, Shop>> {
    /**
     * The availability list is keyed under this single product's id, so the filter sees exactly
     * one entry. Single.zip emits only after both sources succeed and fails if either one fails.
     */
    override fun invoke(productAvailability: List<ProductAvailabilityInShop>): Single<Pair<Cart, Shop>> {
        // Quantity is fixed at 1 for the checked size, and price is left null.
        val product = CartProduct.create(
            product = checkProduct.product,
            productQuantity = ProductQuantity(checkProduct.sizeQuantity.size, 1),
            price = null,
        )
        // Pairs the filtered cart with the current employee's shop
        return Single.zip(
            factory.cartCreator.filterAvailableProducts(
                products = listOf(product),
                productAvailabilities = mapOf(product.product.id to productAvailability),
            ),
            factory.getCurrentEmployeeShop.execute(NoParams),
            ShopListHelper(),
        ).map { @Suppress("UNCHECKED_CAST") (it as Pair<Cart, Shop>) }
    }
}
