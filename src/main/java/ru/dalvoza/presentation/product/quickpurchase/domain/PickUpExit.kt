/*
 * Ends a pick-up by publishing an Exit action that carries a CartShop product action. That action
 * is built from the paired cart and shop.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.product.ProductAction

class PickUpExit(
    private val checkProduct: CheckedProduct,
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (Pair<Cart, Shop>) -> Unit {
    override fun invoke(result: Pair<Cart, Shop>): Unit {
        // The shop balance is fixed at 1 for the product's barcode, matching the one-unit cart
        // line. shopId is taken from the second element of the pair.
        executorImpl.publish(
            QuickPurchaseProductStore.Action.Exit(
                action = ProductAction.CartShop(
                    cart = result.first,
                    shopBalances = listOf(
                        ShopBalance(
                            barcode = checkProduct.barcode,
                            balance = 1,
                        ),
                    ),
                    shopId = result.second.id,
                ),
            ),
        )
    }
}
