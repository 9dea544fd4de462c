/*
 * Rx Action that, when run, stores its delivery id as the repository's current delivery id.
 */
package app.delivery.dto

import io.reactivex.functions.Action
import ru.dalvoza.data.delivery.DeliveryRepository

class DeliveryClearTask internal constructor(
    val repository: DeliveryRepository,
    val deliveryId: String
) : Action {
    override fun run() {
        repository.currentDeliveryId = deliveryId
    }
}
