/*
 * Invokes each cartUpdatesById callback with the fixed id PRODUCT_NO_ID.
 */
package ru.dalvoza.data.cart

internal class CartNotifier(private val provider: CartRepository) : io.reactivex.functions.Action {
    override fun run() {
        provider.cartUpdatesById.forEach { it("PRODUCT_NO_ID") }
    }
}
