package tasks

import io.reactivex.Single
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.task.TaskDataSource

/** Loads the order to issue by its number. */
class GetIssuingOrder(private val taskDataSource: TaskDataSource) {

    operator fun invoke(orderNumber: String): Single<Order> = taskDataSource.getIssuingOrder(orderNumber)
}
