package app.shipment.factories

import di.Provider
import di.Provider2
import inject.InstanceProvider
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentFetchFunctionProvider(shipmentDataSource: Provider2<ShipmentDataSource>): Provider<Any> {
    @JvmField
    val sourceProvider: InstanceProvider<ShipmentDataSource> = shipmentDataSource

    /**
     * Builds a new ShipmentFetchFunction per call, resolving the data source only when get runs.
     */
    override fun get(): Any {
        return ShipmentFetchFunction(
            sourceProvider.get()
        )
    }
}
