package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.route
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import ru.dalvoza.retail.presentation.check.cart.CheckCartBalancesFragment
import ru.dalvoza.retail.presentation.check.cart.CheckCartFragment
import ru.terrakok.cicerone.Screen

/**
 * The order screens of the employee app: the check's cart and a shop's stock for it, and the
 * payment screen for an order summary, whose outcome comes back through [setResultListener].
 */
class OrderRouterImpl : OrderRouter {

    override fun createCartFragment(cart: Cart): Fragment = CheckCartFragment.newInstance(cart)

    override fun createBalancesFragment(cart: Cart, shopId: String, balances: List<ShopBalance>): Fragment =
        CheckCartBalancesFragment.newInstance(cart, shopId, balances)

    override fun createPaymentScreen(summary: OrderSummary): Screen = PaymentFragment.newInstance(summary).route()

    override fun setResultListener(fragment: Fragment, listener: (OrderDetails) -> Unit) {
        PaymentFragment.paymentResult.listen(fragment, listener)
    }
}
