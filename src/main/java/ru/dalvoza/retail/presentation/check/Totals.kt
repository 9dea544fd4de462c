package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

/** What the check's products cost together: to pay, before discounts, and the discount. */
data class Totals(
    val total: Double,
    val totalBeforeDiscount: Double,
    val discount: Double,
) {
    companion object {
        /** The totals of a priced cart. */
        fun of(cart: Cart): Totals = Totals(cart.total, cart.totalBeforeDiscount, cart.discount)
    }
}
