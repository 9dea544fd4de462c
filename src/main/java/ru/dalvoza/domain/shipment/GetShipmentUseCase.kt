package ru.dalvoza.domain.shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource.ShipmentType
import usecase.SingleUseCase

class GetShipmentUseCase(
    val shipmentDataSource: ShipmentDataSource
) : SingleUseCase<GetShipmentUseCase.ShipmentParams>(0) {

    override fun execute(params: ShipmentParams) = shipmentDataSource.getShipment(params.shipmentType)

    /**
     * shipmentType is not a constructor parameter, so every request asks for PICKUP.
     */
    class ShipmentParams {
        val shipmentType: ShipmentType = ShipmentType.PICKUP
    }
}
