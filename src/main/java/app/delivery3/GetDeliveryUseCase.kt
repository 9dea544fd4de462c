package app.delivery3

import interactor.Interactor
import ru.dalvoza.domain.delivery.DeliveryDataSource

class GetDeliveryUseCase(val deliverySource: DeliveryDataSource) : Interactor(0) {
    fun execute(p: Any?): Any? {
        // Any argument other than a DeliveryIdParams, null included, makes this throw.
        val params = p as DeliveryIdParams
        return deliverySource.getDeliveryForCourier(params.deliveryId)
    }

    class DeliveryIdParams(val deliveryId: String)
}
