package ru.dalvoza.domain.order

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.dalvoza.domain.common.Page

interface OrderRepository2 {
    /**
     * In every create method a null assistantCode means the order is sent without one. Blank or
     * rejected codes reach here as null.
     */
    fun createScannedOrder(
        preparedOrder: PreparedOrder.ScannedOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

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

    /** The assistant named for the next order; completes empty when none is saved. */
    fun getLastOrder(): Maybe<AssistantCode>

    /**
     * Names the employee with [login] as the assistant of the next order (looked up on the back
     * end); null forgets the saved one.
     */
    fun cancelOrder(login: String?): Completable

    /** The employee with id [employeeId]. */
    fun findOrderStatus(employeeId: String): Single<ru.dalvoza.domain.order.assist.AssistantProfile>

    /** The assistant code of the employee with [username]; nothing is saved. */
    fun findOrderByNumber(username: String): Single<AssistantCode>

    /** The order with id [orderBarcode] (scanned from its barcode). */
    fun findOrderByBarcode(orderBarcode: String): Single<Order>
}
