package ru.dalvoza.data.task

import ru.dalvoza.data.order.OrderResponse
import ru.dalvoza.data.order.toOrder
import ru.dalvoza.domain.order.Order

internal class IssuingOrderMapper(
    private val taskRepository: TaskRepository
) : (OrderResponse) -> Order {

    /**
     * Converts with toOrder(false, true), then fills in shop data via orderMapper.
     */
    override fun invoke(order: OrderResponse): Order =
        taskRepository.orderMapper.populateOrderShop(order.toOrder(false, true))

}
