/*
 * Wraps the data source's code request as an invokable interactor. Callers write
 * holder(DeliveryIdHolder(id)) and get back a Single that emits an AuthSession.
 */
package app.delivery3

import interactor.Interactor
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliverySourceHolderD(val deliverySource: DeliveryDataSource) : Interactor(0) {
    /** Asks the server to send the delivery's confirmation code. */
    operator fun invoke(params: DeliveryIdHolder): Single<AuthSession> =
        deliverySource.requestDeliveryCode(params.deliveryId)

    class DeliveryIdHolder(val deliveryId: String)
}
