package app.shipment.factories

import androidx.datastore.preferences.protobuf.f_2
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.NoParams

class ShipmentCountFunction(shipmentDataSource: ShipmentDataSource) : f_2<Any?, NoParams>(0) {
    @JvmField
    val dataSource: ShipmentDataSource = shipmentDataSource

    /**
     * Passes the data source's count straight through; the result type allows null.
     */
    override fun c(params: NoParams): Any? = dataSource.countShipments()
}
