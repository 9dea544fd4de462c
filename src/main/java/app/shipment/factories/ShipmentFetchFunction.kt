package app.shipment.factories

import usecase.UseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.NoParams

/**
 * Each execute call asks the data source afresh; nothing is cached here.
 */
class ShipmentFetchFunction(shipmentDataSource: ShipmentDataSource) : UseCase<NoParams, Any>(0) {
    @JvmField
    val dataSource: ShipmentDataSource = shipmentDataSource

    override fun execute(params: NoParams): Any = dataSource.fetchShipments()
}
