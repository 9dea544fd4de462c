package shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource
import usecase.UseCase

/**
 * Wraps a data source as a UseCase, passing 0 to its constructor: given a destination id, it
 * fetches that destination.
 */
class ShipmentDataSourceHolder(val shipmentDataSource: ShipmentDataSource) : UseCase<String, Any>(0) {

    override fun execute(params: String): Any = shipmentDataSource.getDestination(params)
}
