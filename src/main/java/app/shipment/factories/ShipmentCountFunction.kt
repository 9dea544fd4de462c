package app.shipment.factories

import usecase.UseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.NoParams

class ShipmentCountFunction(shipmentDataSource: ShipmentDataSource) : UseCase<NoParams, Any?>(0) {
    @JvmField
    val dataSource: ShipmentDataSource = shipmentDataSource

    /**
     * Passes the data source's count straight through; the result type allows null.
     */
    override fun execute(params: NoParams): Any? = dataSource.countShipments()
}
