package ru.dalvoza.data.task.courierdelivery

import io.reactivex.Completable as a_2
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.task.courierdelivery.errors.IncorrectDeliveryIssuingConfirmationCode

internal object ConfirmDeliveryIssuingErrorMapper : Function1<Throwable, a_2> {

    override fun invoke(throwable: Throwable): a_2 = a_2.error(
        when {
            // Only a server error with code "invalid" becomes the incorrect-code error; any other
            // throwable passes through unchanged.
            throwable is ServerException && throwable.code == "invalid" ->
                IncorrectDeliveryIssuingConfirmationCode()
            else -> throwable
        })
}
