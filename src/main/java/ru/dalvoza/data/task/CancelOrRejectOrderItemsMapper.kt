package ru.dalvoza.data.task

import ru.dalvoza.data.order.OrderResponse
import ru.dalvoza.data.order.toOrder
import ru.dalvoza.domain.order.Order

internal class CancelOrRejectOrderItemsMapper(
    private val taskRepository: TaskRepository
) : (OrderResponse) -> io.reactivex.Single<Order> {

    /**
     * Converts with toOrder(false, true), then fills in the shop through the repository's populateOrderShop.
     */
    override fun invoke(order: OrderResponse): io.reactivex.Single<Order> =
        taskRepository.populateOrderShop(order.toOrder(false, true))

}
