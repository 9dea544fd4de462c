/*
 * Confirms a delivery by passing its id and the entered code to the data source and returning
 * whatever confirmDelivery gives back.
 */
package app.delivery3

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.delivery.DeliveryDataSource

class ConfirmDeliveryUseCase(val deliverySource: DeliveryDataSource) : UseCase<ConfirmDeliveryUseCase.ConfirmParams>() {
    override fun execute(params: ConfirmParams) = deliverySource.confirmDelivery(params.deliveryId, params.code)

    class ConfirmParams(val deliveryId: String, val code: String)
}
