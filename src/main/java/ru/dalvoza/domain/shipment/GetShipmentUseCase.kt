package ru.dalvoza.domain.shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource.ShipmentType
import usecase.SingleUseCase

class GetShipmentUseCase(
    val shipmentDataSource: ShipmentDataSource
) : SingleUseCase<GetShipmentUseCase.ShipmentParams>(0) {

    override fun execute(params: ShipmentParams) = shipmentDataSource.getShipments(params.shipmentType)

    /**
     * shipmentType is not a constructor parameter, so every request asks for INCOMING (pickup) shipments.
     */
    class ShipmentParams {
        val shipmentType: ShipmentType = ShipmentType.INCOMING
    }
}
