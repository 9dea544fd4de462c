/*
 * Declares the order operations the domain needs from a data layer: one creation call for each
 * kind of prepared order, plus listing, cancelling and lookup. Each creation call returns the
 * created Order as a Single. All four creation calls take a nullable assistantCode, and callers
 * pass null when no code should be sent.
 */
package ru.dalvoza.domain.order

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.dalvoza.domain.common.Page
import billing.PaymentMethodDetails as DeliveryPaymentOption
import ru.dalvoza.domain.order.Order.State as OrderStatus

interface OrderRepository2 {
    fun createScannedOrder(
        preparedOrder: PreparedOrder.ScannedOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    /**
     * items are passed separately from preparedOrder, so a caller can send a list other than
     * preparedOrder.items. The scanned-products path does this when that list is empty.
     */
    fun createOrderWithItems(
        preparedOrder: PreparedOrder.PreparedOrderItems,
        items: List<ShopBalance>,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun createRegularOrder(
        preparedOrder: PreparedOrder.RegularOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun createReturnOrder(
        preparedOrder: PreparedOrder.ReturnOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    /** A page (from 1) of the customer's orders, of delivery [type] only when given. */
    fun getMyOrders(type: OrderDeliveryType?, page: Int): Single<Page<Order>>

    /**
     * Returns a Maybe, so callers must handle completion with no value as well as a returned code.
     */
    fun getLastOrder(): Maybe<AssistantCode>

    /**
     * Unlike the lookup calls below, this one takes a nullable orderId.
     */
    fun cancelOrder(orderId: String?): Completable

    fun findOrderStatus(orderId: String): Single<ru.dalvoza.domain.order.assist.AssistantProfile>

    fun findOrderByNumber(orderId: String): Single<AssistantCode>

    fun findOrderByBarcode(orderBarcode: String): Single<Order>
}
