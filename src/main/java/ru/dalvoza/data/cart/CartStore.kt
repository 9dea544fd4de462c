package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

/**
 * The cart kept on the device. Changes come back as [CartOperation]s, which store the new cart
 * only when reset() is called on them.
 */
interface CartStore {
    fun removeProducts(products: ArrayList<ShortCartProduct>): CartOperation

    /** Items of [productId] in [size] in the cart; 0 when there are none. */
    fun getQuantity(productId: String, size: String?): Int

    fun getSizes(productId: String): List<ProductQuantity>

    fun clear()

    fun addProduct(productId: String, size: String?): CartOperation

    fun removeProduct(quantity: Int, productId: String, size: String?): CartOperation

    fun setProducts(products: List<ShortCartProduct>): CartOperation

    fun getProducts(): List<ShortCartProduct>

    /** Items in the cart, all products and sizes together. */
    fun getTotalQuantity(): Int
}
