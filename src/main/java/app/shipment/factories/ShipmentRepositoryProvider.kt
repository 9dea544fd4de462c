/*
 * get() builds a GetShipmentUseCase from a ShipmentDataSource resolved from the provider, and it
 * returns a new use case on every call.
 */
package app.shipment.factories

import javax.inject.Provider
import ru.dalvoza.domain.shipment.GetShipmentUseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentRepositoryProvider(shipmentDataSource: javax.inject.Provider<ShipmentDataSource>): Provider<Any> {
    @JvmField
    val sourceProvider: Provider<ShipmentDataSource> = shipmentDataSource

    override fun get(): Any {
        return GetShipmentUseCase(
            sourceProvider.get()
        )
    }
}
