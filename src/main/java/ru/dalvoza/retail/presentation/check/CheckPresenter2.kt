/*
 * Declares the check-screen presenter's contract: the lifecycle hooks from LifecyclePresenter plus
 * the actions the view forwards. These range from loading and refreshing the check to quantity
 * edits, removal, payment and checkout.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.base.LifecyclePresenter

interface CheckPresenter2 : LifecyclePresenter {
    fun onLoadCheck()

    fun onAddClick()

    fun onBack()

    fun onCheckoutClick()

    fun onClearClick()

    fun onConfirm()

    fun onItemRemoved()

    fun onOpenCart()

    fun onPaymentClick()

    fun onQuantityChanged(value: String, product: CartProduct)

    fun onRefresh()

    fun onRemoveProduct(product: CartProduct)

    fun onResume()

    fun onRetry()

    fun onSearchClick()

    fun onSelectAll()

    fun setCheckoutEnabled(enabled: Boolean)

    fun showProductDetails(product: CartProduct)

    fun onCloseClick()
}
