/*
 * Wraps a ShipmentDataSource resolved at get() time in a ShipmentCountFunction, so every call
 * yields a new use case.
 */
package app.shipment.factories

import javax.inject.Provider
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentCountFunctionProvider(shipmentDataSource: Provider<ShipmentDataSource>): Provider<Any> {
    @JvmField
    val sourceProvider: Provider<ShipmentDataSource> = shipmentDataSource

    override fun get(): Any {
        return ShipmentCountFunction(
            sourceProvider.get()
        )
    }
}
