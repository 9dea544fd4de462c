package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.check.BarcodeCheck as CheckItem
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

    /** Runs [action] once the customer is authorized (asks for authorization first). */
    fun requestAuthorization(action: () -> Unit)

    /** Opens the pickup of [product] (the product screen for it). */
    fun openProductPickup(product: CartProduct)

    fun close()

    fun openPayment()

    /** No customer state at all yet (not even anonymous). */
    fun setCustomerAbsent(absent: Boolean)

    /** The products scanned into the check. */
    fun setBarcodes(items: List<CheckItem>)

    /** The authorized customer of the check, none for an anonymous one. */
    fun showCustomer(customer: Option<ru.dalvoza.domain.check.CheckState.Authorized?>)

    /**
     * The check: products picked from the catalog, the cart's available and unavailable units,
     * and the payment totals.
     */
    fun showProducts(
        pickupProducts: List<CartProduct>,
        available: List<CartProduct>,
        unavailable: List<CartProduct>,
        totals: List<Totals>
    )

    fun openPickup()

    fun openPickupRetail()

    fun openCustomerProfile()
}
