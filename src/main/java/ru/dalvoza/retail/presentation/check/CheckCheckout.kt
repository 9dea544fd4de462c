package ru.dalvoza.retail.presentation.check

import androidx.appcompat.app.AlertDialog
import app.di.ComponentHolder
import io.reactivex.Single
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckoutUseCase
import ru.dalvoza.domain.order.CreateOrder
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.CreateScannedProductsOrder
import ru.dalvoza.domain.order.CreateSellerOrder
import ru.dalvoza.domain.order.CustomerOrderDependencies
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.order.user.OrderUserType
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.OrderRouter

/**
 * The check's checkout: the check's products are priced as the cart, with the ways it may be paid;
 * the employee picks one, the order is created for the signed-in customer as the seller's order
 * (CreateOrderBasedOnUserType) and the accepted-order screen shows it.
 */
internal class CheckCheckout(private val fragment: CheckFragment) {

    private val graph = ComponentHolder.instance
        ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

    fun start(products: List<CartProduct>, recipient: Recipient) {
        CartUseCase(graph.getCartRepository()).execute(CartUseCase.Params(products, null, false))
            .subscribeOn(graph.schedulers().ioScheduler)
            .observeOn(graph.schedulers().mainScheduler)
            .doOnSubscribe { fragment.showLoading() }
            .subscribe({ cart -> fragment.hideLoading(); choosePayment(cart, recipient) }, fragment::showError)
    }

    private fun choosePayment(cart: Cart, recipient: Recipient) {
        val options = cart.paymentOptions
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.qa_select_payment_method_title)
            .setItems(options.map { it.name }.toTypedArray()) { _, which ->
                placeOrder(PreparedOrder.PreparedOrderItems(recipient, cart, true, emptyList()), options[which].id)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun placeOrder(preparedOrder: PreparedOrder, paymentOptionId: String) {
        val check = graph.getCheckRepository()
        val cart = graph.getCartRepository()
        val orders = graph.getOrderFlow()
        val auth = graph.getAuthRepository2()
        val createOrder = CreateOrder(graph.rxHolder, graph.applicationInfo, auth, orders, cart)
        val createOrderBasedOnUserType = CreateOrderBasedOnUserType(
            CustomerOrderDependencies(graph.rxHolder, createOrder, GetOrEraseAssistantCode(orders, auth), GetAssistantCodeByLogin(orders)),
            CreateSellerOrder(createOrder, CreateScannedProductsOrder(check, orders), GetCurrentEmployee(graph.getEmployeeProfile()), CheckoutUseCase(cart, check)),
            CheckResetter(check),
        )
        @Suppress("UNCHECKED_CAST")
        val order = createOrderBasedOnUserType.execute(
            CreateOrderBasedOnUserType.Params(OrderUserType.SELLER, preparedOrder, paymentOptionId)
        ) as Single<Order>
        order.subscribeOn(graph.schedulers().ioScheduler)
            .observeOn(graph.schedulers().mainScheduler)
            .doOnSubscribe { fragment.showLoading() }
            .subscribe({ OrderRouter().showAcceptedOrder(fragment.findRouter(), it) }, fragment::showError)
    }
}
