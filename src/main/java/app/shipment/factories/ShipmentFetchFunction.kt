/*
 * Returns the shipment destinations by delegating to the data source's getDestinations(), ignoring
 * its NoParams argument.
 */
package app.shipment.factories

import io.reactivex.Single
import shipment.Destination
import usecase.UseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.NoParams

class ShipmentFetchFunction(shipmentDataSource: ShipmentDataSource) : UseCase<NoParams, Single<List<Destination>>>(0) {
    @JvmField
    val dataSource: ShipmentDataSource = shipmentDataSource

    /**
     * Adds no caching or transformation.
     */
    override fun execute(params: NoParams): Single<List<Destination>> = dataSource.getDestinations()
}
