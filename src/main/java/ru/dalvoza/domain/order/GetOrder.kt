/*
 * Loads a single order for a given id from the order repository.
 */
package ru.dalvoza.domain.order

import io.reactivex.Single

class GetOrder(
    private val orderDataSource: OrderRepository2,
) : usecase.UseCase<GetOrder.GetOrderParams, Single<Order>>(0) {

    class GetOrderParams(val orderId: String)

    override fun execute(params: GetOrderParams): Single<Order> {
        /**
         * The id is passed to findOrderByBarcode, so it is looked up as a barcode.
         */
        return orderDataSource.findOrderByBarcode(params.orderId)
    }
}
