package app.delivery3

import interactor.Interactor
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliverySourceHolderD(val deliverySource: DeliveryDataSource) : Interactor(0) {
    /**
     * deliveryId is only a constructor parameter, so it is not kept.
     */
    class DeliveryIdHolder(deliveryId: String)
}
