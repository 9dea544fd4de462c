/*
 * Deferred read of a product size's quantity from the repository's cart, run when called.
 */
package ru.dalvoza.data.cart

import java.util.concurrent.Callable

internal class ProductCallable(private val provider: CartRepository, private val productId: String, private val sizeName: String?) : Callable<Int> {
    override fun call() = provider.cart.getQuantity(productId, sizeName)
}
