package app.delivery3

import interactor.Interactor
import ru.dalvoza.domain.delivery.DeliveryDataSource

/**
 * Wraps the delivery source with no methods of its own.
 */
class DeliverySourceHolderC(val deliverySource: DeliveryDataSource) : Interactor(0)
