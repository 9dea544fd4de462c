/*
 * Closing a delivery hands the given, possibly null, delivery id to the data source as its current
 * delivery id.
 */
package app.delivery3

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.delivery.DeliveryDataSource

class CloseDeliveryUseCase(val deliverySource: DeliveryDataSource) : UseCase<CloseDeliveryUseCase.CloseParams>() {
    override fun execute(params: CloseParams) = deliverySource.setCurrentDeliveryId(params.deliveryId)

    class CloseParams(val deliveryId: String?)
}
