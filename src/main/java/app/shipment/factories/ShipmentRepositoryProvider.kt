package app.shipment.factories

import data.DataComponent
import di.Provider
import inject.InstanceProvider
import ru.dalvoza.domain.shipment.GetShipmentUseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentRepositoryProvider(shipmentDataSource: DataComponent.ShipmentDataSourceProvider): Provider {
    @JvmField
    val sourceProvider: InstanceProvider<ShipmentDataSource> = shipmentDataSource

    /**
     * Each call yields a new GetShipmentUseCase over whatever data source sourceProvider supplies
     * at that moment.
     */
    override fun get(): Any {
        return GetShipmentUseCase(
            sourceProvider.get()
        )
    }
}
