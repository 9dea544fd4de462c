package app.shipment.factories

import di.Provider
import di.Provider2
import inject.InstanceProvider
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentCountFunctionProvider(shipmentDataSource: Provider2<ShipmentDataSource>): Provider<Any> {
    @JvmField
    val sourceProvider: InstanceProvider<ShipmentDataSource> = shipmentDataSource

    /**
     * A new ShipmentCountFunction per call; the data source is requested only when get runs.
     */
    override fun get(): Any {
        return ShipmentCountFunction(
            sourceProvider.get()
        )
    }
}
