/*
 * Loads one delivery for the courier: execute takes the delivery id and returns the data source's
 * Single of that Delivery.
 */
package app.delivery3

import interactor.Interactor
import io.reactivex.Single
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryDataSource

class GetDeliveryUseCase(val deliverySource: DeliveryDataSource) : Interactor(0) {
    fun execute(params: DeliveryIdParams): Single<Delivery> =
        deliverySource.getDeliveryForCourier(params.deliveryId)

    class DeliveryIdParams(val deliveryId: String)
}
