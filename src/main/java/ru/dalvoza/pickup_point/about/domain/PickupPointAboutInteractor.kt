package ru.dalvoza.pickup_point.about.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import pickup.PickupPoint
import pickup.PickupPointRepository
import pickupresult.AboutResult

/**
 * A pickup point's card: the point's details, and the cart sent to it. ImportantDatesFactory hands
 * it the MVIKotlin store factory too; the card keeps no store of its own.
 */
class PickupPointAboutInteractor(
    @Suppress("unused") private val storeFactory: StoreFactory,
    private val repository: PickupPointRepository,
) {

    suspend fun getPickupPoint(id: String): PickupPoint = repository.getPickupPoint(id)

    /** Delivers the cart to the point [id]; the back end's price and date of that delivery. */
    suspend fun selectPickupPoint(id: String): AboutResult.Delivery =
        repository.setDelivery(id).let { AboutResult.Delivery(it.deliveryCost, it.deliveryDate) }
}
