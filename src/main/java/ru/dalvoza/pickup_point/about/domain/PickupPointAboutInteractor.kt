package ru.dalvoza.pickup_point.about.domain

import pickup.PickupPoint
import pickup.PickupPointRepository
import pickupresult.AboutResult

/** A pickup point's card: the point's details, and the cart sent to it. */
class PickupPointAboutInteractor(private val repository: PickupPointRepository) {

    suspend fun getPickupPoint(id: String): PickupPoint = repository.getPickupPoint(id)

    /** Delivers the cart to the point [id]; the back end's price and date of that delivery. */
    suspend fun selectPickupPoint(id: String): AboutResult.Delivery =
        repository.setDelivery(id).let { AboutResult.Delivery(it.deliveryCost, it.deliveryDate) }
}
