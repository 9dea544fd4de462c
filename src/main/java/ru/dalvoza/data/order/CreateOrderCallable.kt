package ru.dalvoza.data.order

import java.util.concurrent.Callable
import ru.dalvoza.data.cart.CartItemMapper
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.order.ShopBalance

/**
 * Builds the request of an order of scanned goods when called: the cart's lines, each shop
 * balance as a barcode with its count, and the cart's promo codes and bonuses.
 */
internal class CreateOrderCallable(
    private val shopBalances: List<ShopBalance>,
    private val prepareOrder: PreparedOrder.PreparedOrderItems,
    private val orderRepository: OrderRepository,
    private val deliveryPaymentOptionId: String,
    private val assistantCode: String?,
    private val recipient: Recipient,
) : Callable<OrderCreateRequest> {
    override fun call(): OrderCreateRequest = with(orderRepository) {
        OrderCreateRequest.create(
            items = CartItemMapper.map(prepareOrder.cart.products),
            recipient = recipient,
            productBalances = shopBalances.map { BarcodeCount(it.barcode, it.balance) },
            deliveryPaymentOptionId = deliveryPaymentOptionId,
            assistantCode = assistantCode,
            uppercaseCartPromoCodes = prepareOrder.cart.buildUppercaseCartItems(),
            isConfirmed = prepareOrder.isConfirmed,
            useBonuses = prepareOrder.cart.useBonuses,
        )
    }
}
