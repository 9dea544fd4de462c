package ru.dalvoza.retail.presentation.check

import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.cart.CartProductEvent
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class CartItemListener(private val fragment: CheckFragment) : CartProductDelegate.CartActions {

    override fun onItemIncrement(item: CartProduct) {
    }

    override fun onItemDecrement(item: CartProduct) {
    }

    override fun onItemSelect(item: CartProduct) {
    }

    override fun onItemDetails(item: CartProduct) {
    }

    /**
     * Asks for confirmation first; the product is removed only through the confirm handler below.
     */
    override fun onRemoveClick(item: CartProductEvent) {
        val fragmentNew = AlertBottomSheetFragment()
        val string = fragment.getString(2131952099)
        AlertBottomSheetFragment.setTitle(fragmentNew, string)
        val string2 = fragment.getString(2131951853)
        AlertBottomSheetFragment.setMessage(fragmentNew, string2)
        val string3 = fragment.getString(2131952087)
        AlertBottomSheetFragment.setPositiveButton(fragmentNew, string3)
        val string4 = fragment.getString(2131952084)
        AlertBottomSheetFragment.setNegativeButton(fragmentNew, string4)
        AlertBottomSheetFragment.applyDefaultStyle(fragmentNew)
        // The handler keeps both the event and its product, so removal acts on the tapped row.
        AlertBottomSheetFragment.setOnConfirmClick(fragmentNew, CartProductRemoveClick(item, item.cartProduct))
        // Request code 700 lets the check fragment tell this result apart from the clear dialog's
        // 800.
        fragmentNew.setTargetFragment(fragment, 700)
        // showNow commits synchronously, so the sheet is attached before this method returns.
        fragmentNew.showNow(fragment.parentFragmentManager, "remove_product")
    }
}
