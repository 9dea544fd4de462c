package util

/** The screen that opens the add-to-cart sheet from the cart itself. */
const val CART_SOURCE = "cart"

/** Whether the add-to-cart sheet opened from [source] may offer to open the cart: not from the cart itself. */
fun canOpenCart(source: String): Boolean = source != CART_SOURCE
