package app.tasks2

import ru.dalvoza.domain.task.TaskDataSource

/**
 * Use case from OrderParams to a Shopfloor that may be null.
 */
class OrderTask(
    private val taskDataSource: TaskDataSource
) : UseCase<OrderTask.OrderParams, Shopfloor?>() {

    class OrderParams(orderId: String)
}
