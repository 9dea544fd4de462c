/*
 * Loads the deliveries for the pickup, deliver and return types and merges them into one map keyed
 * by delivery type.
 */
package ru.dalvoza.domain.delivery

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.delivery.DeliveryDataSource.DeliveryType
import usecase.UseCase

class DeliveryOptionsUseCase constructor(
    private val deliveryDataSource: DeliveryDataSource
) : UseCase<NoParams, Single<Map<DeliveryType, List<Delivery>>>>() {

    override fun execute(params: NoParams): Single<Map<DeliveryType, List<Delivery>>> {
        // zip emits only after all three sources succeed. If any source fails, the result fails
        // with that error and no partial map is built. On success the map always has all three
        // keys, even when a list is empty.
        return Single.zip(
            deliveryDataSource.getDeliveries(DeliveryType.PICKUP),
            deliveryDataSource.getDeliveries(DeliveryType.DELIVER),
            deliveryDataSource.getDeliveries(DeliveryType.RETURN),
            /* zipper = */ { pickup, deliver, returnDelivery ->
                mapOf(
                    DeliveryType.PICKUP to pickup,
                    DeliveryType.DELIVER to deliver,
                    DeliveryType.RETURN to returnDelivery
                )
            }
        )
    }
}
