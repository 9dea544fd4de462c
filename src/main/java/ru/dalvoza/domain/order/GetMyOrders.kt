/*
 * Fetches a single page of the current user's orders from the order repository.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.order.OrderRepository2 as OrderDataSource
import io.reactivex.Single
import ru.dalvoza.domain.common.Page

class GetMyOrders(
    private val orderDataSource: OrderDataSource,
) : usecase.UseCase<GetMyOrders.GetMyOrdersParams, Single<Page<Order>>>(0) {

    /**
     * These params are fixed, so every request asks for delivery-type orders on page 1, and
     * callers can choose neither.
     */
    class GetMyOrdersParams {
        val type = OrderDeliveryType.DELIVERY
        val page = 1
    }

    override fun execute(params: GetMyOrdersParams): Single<Page<Order>> {
        return orderDataSource.getMyOrders(params.type, params.page)
    }
}
