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

    // The repository's names for the operations above.

    /** Takes [products] (ordered, say) out of the cart. */
    fun add(products: List<ShortCartProduct>): CartOperation = removeProducts(ArrayList(products))

    /** The sizes (with quantities) of [productId] in the cart. */
    fun get(productId: String): List<ProductQuantity> = getSizes(productId)

    fun find(productId: String): List<ProductQuantity> = getSizes(productId)

    /** The cart with one more item of [productId] in [size]. */
    fun getForProduct(productId: String, size: String?): CartOperation = addProduct(productId, size)

    /** The cart with [quantity] fewer items of [productId] in [size]. */
    fun changeQuantity(quantity: Int, productId: String, size: String?): CartOperation =
        removeProduct(quantity, productId, size)

    fun getProductsQuantity(): Int = getTotalQuantity()

    /** Empties the cart. */
    fun load() = clear()

    fun replace(products: List<ShortCartProduct>): CartOperation = setProducts(products)
}
