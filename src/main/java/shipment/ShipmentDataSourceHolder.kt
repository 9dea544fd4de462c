package shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource
import usecase.UseCase

/**
 * Wraps a data source as a UseCase, passing 0 to its constructor.
 */
class ShipmentDataSourceHolder(val shipmentDataSource: ShipmentDataSource) : UseCase(0)
