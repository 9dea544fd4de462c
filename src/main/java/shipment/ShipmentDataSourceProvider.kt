package shipment

import app.deliveries.di.AppComponent
import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentDataSourceProvider(
    shipmentDataSource: AppComponent.ShipmentDataSourceFactory,
) : dagger.internal.Factory<Any> {

    val provider: javax.inject.Provider<ShipmentDataSource> = shipmentDataSource

    /**
     * Each call builds a new holder around whatever provider.get() returns.
     */
    override fun get(): Any {
        val shipmentDataSource = provider.get()
        return ShipmentDataSourceHolder(shipmentDataSource)
    }
}
