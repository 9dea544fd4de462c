package core

import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi

/**
 * What the courier screens (shipments, deliveries) take from the employee's graph: the courier's
 * location and the way to resolve location problems on screen, the deliveries and the shipments.
 * The application sets [instance] when it builds its graph, before those screens are opened.
 */
interface ShipmentsDependency {

    val getCurrentLocation: GetCurrentLocation

    val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi

    val deliveryDataSource: DeliveryDataSource

    val shipmentDataSource: ShipmentDataSource

    companion object {
        /** Set by the application; reading it before that throws. */
        lateinit var instance: ShipmentsDependency
    }
}
