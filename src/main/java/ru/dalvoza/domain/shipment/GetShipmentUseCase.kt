package ru.dalvoza.domain.shipment

import ru.dalvoza.domain.shipment.ShipmentDataSource.ShipmentType
import io.reactivex.Single
import shipment.Shipment
import usecase.UseCase

class GetShipmentUseCase(
    val shipmentDataSource: ShipmentDataSource
) : UseCase<GetShipmentUseCase.ShipmentParams, Single<List<Shipment>>>(0) {

    override fun execute(params: ShipmentParams): Single<List<Shipment>> = shipmentDataSource.getShipments(params.shipmentType)

    /**
     * shipmentType is not a constructor parameter, so every request asks for INCOMING (pickup) shipments.
     */
    class ShipmentParams {
        val shipmentType: ShipmentType = ShipmentType.INCOMING
    }
}
