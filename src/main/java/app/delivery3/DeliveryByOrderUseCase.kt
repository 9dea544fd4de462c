/*
 * Completes an order by passing the order id straight to the data source's completeOrder and
 * returning its result.
 */
package app.delivery3

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliveryByOrderUseCase(val deliverySource: DeliveryDataSource) :  UseCase<DeliveryByOrderUseCase.OrderParams>() {
    override fun execute(params: OrderParams) = deliverySource.completeOrder(params.orderId)

    class OrderParams(val orderId: String)
}
