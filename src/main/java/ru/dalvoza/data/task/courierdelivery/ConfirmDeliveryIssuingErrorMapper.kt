/*
 * Throwable-to-Completable handler for delivery issuing confirmation. It turns a server rejection
 * of the code into a domain error and always returns a failing Completable.
 */
package ru.dalvoza.data.task.courierdelivery

import io.reactivex.Completable
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.task.courierdelivery.errors.IncorrectDeliveryIssuingConfirmationCode

internal object ConfirmDeliveryIssuingErrorMapper : Function1<Throwable, Completable> {

    override fun invoke(throwable: Throwable): Completable = Completable.error(
        when {
            // Only a ServerException whose code is exactly "invalid" becomes
            // IncorrectDeliveryIssuingConfirmationCode. Any other error is re-emitted unchanged.
            throwable is ServerException && throwable.code == "invalid" ->
                IncorrectDeliveryIssuingConfirmationCode()
            else -> throwable
        })
}
