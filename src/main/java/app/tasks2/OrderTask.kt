package app.tasks2

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.task.TaskDataSource
import usecase.UseCase

/**
 * Asks the server to send the code that confirms handing the order over; the session says when a
 * new code may be requested.
 */
class OrderTask(
    private val taskDataSource: TaskDataSource
) : UseCase<OrderTask.OrderParams, Single<AuthSession>>() {

    override fun execute(params: OrderParams): Single<AuthSession> =
        taskDataSource.requestOrderIssuanceCode(params.orderId)

    class OrderParams(val orderId: String)
}
