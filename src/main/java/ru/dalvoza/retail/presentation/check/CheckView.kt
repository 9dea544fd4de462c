package ru.dalvoza.retail.presentation.check

import checkitems.CheckItem
import option.Option
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.base.BaseView

interface CheckView : BaseView {
    fun hideLoading()

    fun navigateBack()

    fun setClearEnabled(enabled: Boolean)

    fun showAcceptedOrder()

    fun showCart(cart: Cart)

    /**
     * The full products list is passed alongside its available and unavailable splits.
     */
    fun showCheck(
        available: List<CartProduct>,
        unavailable: List<CartProduct>,
        products: List<CartProduct>,
        items: List<CheckItem>
    )

    fun showContent()

    fun showEmpty()

    fun showError(error: Throwable)

    fun showLoading()

    /**
     * Takes a concrete ArrayList, not a List, so callers must supply that type.
     */
    fun showOrderDialog(cart: Cart, shopId: String, products: ArrayList<CartProduct>)

    fun showPaymentSheet(onPay: () -> Unit)

    fun showSuccess()

    /**
     * Option expresses an absent user without passing null.
     */
    fun showUser(user: Option<User>)
}
