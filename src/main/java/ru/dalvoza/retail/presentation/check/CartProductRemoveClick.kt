package ru.dalvoza.retail.presentation.check

import ru.dalvoza.cart.CartProductEvent
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/** The confirm of the "remove product" sheet (CartItemListener): [event] is the tapped row's, [product] the line to remove. */
class CartProductRemoveClick(val event: CartProductEvent, val product: CartProduct?) {
    companion object {
        /** The line to remove, in the sheet's result (request code 700, see CheckFragment.onActivityResult). */
        const val EXTRA_PRODUCT = "ru.dalvoza.retail.presentation.check.REMOVE_PRODUCT"
    }
}

/** A confirmed sheet hands [click]'s product back to its target in the result. */
internal fun AlertBottomSheetFragment.Companion.setOnConfirmClick(fragment: AlertBottomSheetFragment, click: CartProductRemoveClick) =
    AlertBottomSheetFragment.withData(fragment) { putParcelable(CartProductRemoveClick.EXTRA_PRODUCT, click.product) }
