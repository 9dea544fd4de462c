package shipment

import app.deliveries.di.AppComponent
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentDataSourceProvider(
    shipmentDataSource: AppComponent.ShipmentDataSourceFactory,
) : u8.c_2<Any> {

    val provider: P8.a_2<ShipmentDataSource> = shipmentDataSource

    /**
     * Each call builds a new holder around whatever provider.get() returns.
     */
    override fun get(): Any {
        val shipmentDataSource = provider.get()
        return ShipmentDataSourceHolder(shipmentDataSource)
    }
}
