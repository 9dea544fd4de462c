package ru.dalvoza.domain.shipment

import delivery.DeliveryId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import shipment.Destination
import shipment.Shipment

/**
 * Shipments of deliveries between shops and pickup points, and the destinations they go to.
 */
interface ShipmentDataSource {
    /** Shipments leaving the shop, or coming to it. */
    enum class ShipmentType {
        OUTGOING,
        INCOMING,
    }

    fun getShipments(type: ShipmentType): Single<List<Shipment>>

    fun getDestination(params: String): Single<Destination>

    fun getDestinations(): Single<List<Destination>>

    /** Hands [deliveries] over at destination [destinationId], with photos [imageIds] as proof. */
    fun submitDeliveries(
        deliveries: List<DeliveryId>,
        destinationId: String,
        imageIds: ArrayList<String>,
        deliveryMethod: String,
    ): Completable

    /** Signals after each successful hand-over. */
    fun getChanges(): Observable<Any>
}
