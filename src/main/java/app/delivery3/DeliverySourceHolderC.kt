package app.delivery3

import interactor.Interactor
import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.delivery.DeliveryDataSource

/**
 * Reads the id of the delivery the courier is working on now.
 */
class DeliverySourceHolderC(val deliverySource: DeliveryDataSource) : Interactor(0) {

    operator fun invoke(params: NoParams): Single<String> = deliverySource.loadCurrentDeliveryId()
}
