/*
 * Handles cart row actions on the check screen for the given CheckFragment. Removal opens a
 * confirmation bottom sheet, and the sheet's result goes back to that fragment.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.cart.CartProductEvent
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R

class CartItemListener(private val fragment: CheckFragment) : CartProductDelegate.CartActions {

    override fun onItemIncrement(item: CartProduct) {
    }

    override fun onItemDecrement(item: CartProduct) {
    }

    override fun onItemSelect(item: CartProduct) {
    }

    override fun onItemDetails(item: CartProduct) {
    }

    override fun onRemoveClick(item: CartProductEvent) {
        val fragmentNew = AlertBottomSheetFragment()
        val title = fragment.getString(R.string.check_dialog_attention)
        AlertBottomSheetFragment.setTitle(fragmentNew, title)
        val message = fragment.getString(R.string.check_remove_product_question)
        AlertBottomSheetFragment.setMessage(fragmentNew, message)
        val positiveText = fragment.getString(R.string.check_dialog_remove)
        AlertBottomSheetFragment.setPositiveButton(fragmentNew, positiveText)
        val negativeText = fragment.getString(R.string.check_dialog_cancel)
        AlertBottomSheetFragment.setNegativeButton(fragmentNew, negativeText)
        // applyDefaultStyle is the no-op extension declared beside ClearCheckCallback, so the
        // sheet keeps its own look.
        AlertBottomSheetFragment.applyDefaultStyle(fragmentNew)
        // The confirm handler is built from both the tapped event and the cart product it wraps.
        AlertBottomSheetFragment.setOnConfirmClick(fragmentNew, CartProductRemoveClick(item, item.cartProduct))
        // Request code 700 lets CheckFragment tell this dialog's result apart from the clear-check
        // dialog, which targets it with 800.
        fragmentNew.setTargetFragment(fragment, 700)
        // showNow commits the transaction at once, so the sheet is attached before this method
        // returns. The tag names it in the parent fragment manager.
        fragmentNew.showNow(fragment.parentFragmentManager, "remove_product")
    }
}
