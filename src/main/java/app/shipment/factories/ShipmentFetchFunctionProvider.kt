/*
 * Supplies a new ShipmentFetchFunction on each get() call, wrapping the ShipmentDataSource the
 * injected provider returns at that moment.
 */
package app.shipment.factories

import javax.inject.Provider
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentFetchFunctionProvider(shipmentDataSource: Provider<ShipmentDataSource>): Provider<Any> {
    @JvmField
    val sourceProvider: Provider<ShipmentDataSource> = shipmentDataSource

    override fun get(): Any {
        return ShipmentFetchFunction(
            sourceProvider.get()
        )
    }
}
