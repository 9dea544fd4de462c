/*
 * Dagger factory that, on every get call, pulls a data source from the provider and wraps it in a
 * new ShipmentDataSourceHolder.
 */
package shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource

class ShipmentDataSourceProvider(
    shipmentDataSource: javax.inject.Provider<ShipmentDataSource>,
) : dagger.internal.Factory<Any> {

    val provider: javax.inject.Provider<ShipmentDataSource> = shipmentDataSource

    override fun get(): Any {
        val shipmentDataSource = provider.get()
        return ShipmentDataSourceHolder(shipmentDataSource)
    }
}
