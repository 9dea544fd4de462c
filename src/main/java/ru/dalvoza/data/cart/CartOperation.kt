package ru.dalvoza.data.cart

/**
 * A pending change of the stored cart: [products] is the cart after the change, computed once on
 * first use; [reset] stores it. Nothing is stored until [reset] is called, so a change whose
 * network sync fails can simply be dropped.
 */
class CartOperation(
    private val change: () -> List<CartItem>,
    private val store: (List<CartItem>) -> Unit,
) {
    val products: List<CartItem> by lazy(change)

    fun reset() {
        store(products)
    }
}
