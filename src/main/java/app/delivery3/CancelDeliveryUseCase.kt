/*
 * Cancels a delivery by passing its id, the chosen reason id and an optional comment straight to
 * the data source's cancelDelivery.
 */
package app.delivery3

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.delivery.DeliveryDataSource

class CancelDeliveryUseCase(val deliverySource: DeliveryDataSource) : UseCase<CancelDeliveryUseCase.CancelParams>() {
    override fun execute(params: CancelParams) =
        deliverySource.cancelDelivery(params.deliveryId, params.reasonId, params.comment)

    class CancelParams(val deliveryId: String, val reasonId: String, val comment: String?)
}
