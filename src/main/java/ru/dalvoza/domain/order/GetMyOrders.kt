package ru.dalvoza.domain.order

import io.reactivex.Single

class GetMyOrders(
    private val orderDataSource: OrderDataSource,
) : usecase.UseCase<GetMyOrders.GetMyOrdersParams, Map<OrderDeliveryType, List<Order>>>(0) {

    /**
     * The parameters are fixed: always type DELIVERY and page 1, with no way to choose another.
     */
    class GetMyOrdersParams {
        val type = OrderDeliveryType.DELIVERY
        val page = 1
    }

    override fun execute(params: GetMyOrdersParams): Single<Map<OrderDeliveryType, List<Order>>> {
        return orderDataSource.getDeliveryOptions(params.type, params.page)
    }
}
