package ru.dalvoza.product

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance

/**
 * What a product screen hands back to the screen that opened it.
 */
sealed interface ProductAction {

    /**
     * The product is to be picked up in shop [shopId]: the priced [cart] and the stock
     * ([shopBalances]) reserved for it there.
     */
    data class CartShop(
        val cart: Cart,
        val shopBalances: List<ShopBalance>,
        val shopId: String,
    ) : ProductAction
}
