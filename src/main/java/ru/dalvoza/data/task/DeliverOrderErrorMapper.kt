/*
 * Error handler for order delivery that always yields a failed Completable, swapping a server
 * error on the "code" field for IncorrectDeliverCodeException and passing other errors through
 * unchanged.
 */
package ru.dalvoza.data.task

import io.reactivex.Completable
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.task.issue.IncorrectDeliverCodeException

internal object DeliverOrderErrorMapper : (Throwable) -> Completable {

    override fun invoke(throwable: Throwable): Completable {
        val error = when {
            throwable is ServerException && throwable.field == "code" -> {
                IncorrectDeliverCodeException()
            }
            else -> throwable
        }
        return Completable.error(error)
    }

}
