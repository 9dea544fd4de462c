/*
 * Implements ShipmentDataSource over the shipping API: each read sends its call through
 * network.execute, maps the response DTOs into domain models and subscribes on the provider's IO
 * scheduler. getShipments turns the type into a path word and builds Shipment values with their
 * destination and deliveries, filling gaps with defaults. submitDeliveries posts a hand-over and,
 * on completion, pushes Unit into changesSubject, which getChanges exposes as the signal that
 * shipment data changed.
 */
package ru.dalvoza.data.shipment

import app.delivery.toDeliveryMethod
import app.geo.GeoPoint
import app.shipping2.DeliveryRequest
import app.shipping2.ShippingApi
import app.shipping2.ShippingDestinationMapper
import delivery.DeliveryId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.shop.MetroStationMapper
import ru.dalvoza.data.shop.ShopMapper
import ru.dalvoza.domain.shipment.ShipmentDataSource
import shipment.Shipment
import shipment.ShipmentDelivery
import shipment.ShipmentDestination
import shipment.ShipmentId
import shipment.ShipmentNumber
import delivery.InvoiceNumber
import delivery.PackageNumber

class ShipmentRepository(
    private val network: NetworkClient2,
    private val shipmentApi: ShippingApi,
    private val schedulers: SchedulerProvider,
) : ShipmentDataSource {
    /**
     * Starts empty, so subscribers get nothing until the first successful submission; after that,
     * each new subscriber gets the latest Unit replayed.
     */
    internal val changesSubject = BehaviorSubject.create<Any>()

    override fun getShipments(type: ShipmentDataSource.ShipmentType): Single<List<Shipment>> {
        return network.execute(
            shipmentApi.getShipments(
                when (type) {
                    // The when covers both ShipmentType values with no else branch, so a new type
                    // breaks compilation until it gets a path word here.
                    ShipmentDataSource.ShipmentType.OUTGOING -> "for-deliver"
                    ShipmentDataSource.ShipmentType.INCOMING -> "for-pickup"
                }
            )
        )
            .map {
                // The inner lambdas reuse it: here it is one shipment DTO, while inside deliveries
                // it is one delivery DTO.
                it.results.map {

                    val destination = it.shipmentDestination

                    // Null name and address become empty strings, a null outlet gives no shop, a
                    // null metro gives an empty list, and a missing latitude or longitude becomes
                    // 0.0, so a destination lacking both lands at 0.0, 0.0.
                    val shipmentDestination = ShipmentDestination(
                        id = destination.id,
                        shop = destination.outlet?.let { outlet -> ShopMapper.toShop(outlet) },
                        name = destination.name.orEmpty(),
                        address = destination.address.orEmpty(),
                        location = GeoPoint(
                            latitude = destination.latitude ?: 0.0,
                            longitude = destination.longitude ?: 0.0
                        ),
                        metro = destination.metro?.map(MetroStationMapper::toDomain).orEmpty(),
                        description = destination.description,
                        deliveryMethod = destination.deliveryMethod.toDeliveryMethod()
                    )

                    // A null deliveries list becomes an empty one, and a null package number stays
                    // null rather than being wrapped.
                    Shipment(
                        id = ShipmentId(it.id),
                        shipmentNumber = ShipmentNumber(it.number),
                        source = ShopMapper.toShop(it.sourceOutlet),
                        shipmentDestination = shipmentDestination,
                        deliveries = it.deliveries?.map {
                            ShipmentDelivery(
                                id = DeliveryId(it.id),
                                invoiceNumber = InvoiceNumber(it.invoiceNumber),
                                invoicePrintNumber = InvoiceNumber(it.invoicePrintNumber),
                                packageNumber = it.packageNumber?.let { number -> PackageNumber(number) }
                            )
                        }.orEmpty()
                    )
                }
            }
            .subscribeOn(schedulers.io)
    }

    override fun getDestination(params: String): Single<shipment.Destination> {
        // The params string is passed to the API unchanged.
        return network.execute(shipmentApi.getDestination(params))
            .map(ShippingDestinationMapper::toModel)
            .subscribeOn(schedulers.io)
    }

    override fun getDestinations(): Single<List<shipment.Destination>> {
        return network.execute(shipmentApi.getDestinations())
            .map {
                it.map(ShippingDestinationMapper::toModel)
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * Delivery IDs are sent as their raw values under deliveries. The timeout of 180 applies to
     * this request only.
     */
    override fun submitDeliveries(
        deliveries: List<DeliveryId>,
        destinationId: String,
        imageIds: ArrayList<String>,
        deliveryMethod: String
    ): Completable {
        // The raw DeliveryId values go into the request's invoice_id list, and the helper copies
        // imageIds into a fresh ArrayList.
        return network
            .execute(
                shipmentApi.deliverToDestination(
                    id = destinationId,
                    request = DeliveryRequest(
                        delivery_method = deliveryMethod,
                        images = imageIds,
                        invoice_id = deliveries.map { it.value }
                    ),
                    timeout = 180,
                )
            )
            .doOnComplete {
                // Emitted only when the request completes; an error reaches the subscriber without
                // signalling changesSubject.
                changesSubject.onNext(Unit)
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * Returns the subject itself, typed as Observable.
     */
    override fun getChanges(): Observable<Any> = changesSubject
}

/** The IO scheduler of the provider. */
private val SchedulerProvider.io get() = ioScheduler

/** The shippings of one kind ("for-deliver" or "for-pickup"). */
private fun ShippingApi.getShipments(type: String) = getDeliveryShippings(type)

/** The hand-over request: delivery method, uploaded image ids and the delivery ids. */
private fun DeliveryRequest(delivery_method: String, images: List<String>, invoice_id: List<String>) =
    DeliveryRequest(delivery_method, ArrayList(images), ArrayList(invoice_id))

/** The hand-over call with its write timeout (seconds). */
private fun ShippingApi.deliverToDestination(id: String, request: DeliveryRequest, timeout: Int) =
    deliverToDestination(id = id, request = request, writeTimeout = timeout)
