/*
 * Turns a save request into a createRegistry call on the data source and returns the resulting
 * registry as a Single. The params carry the delivery method id, an optional comment and tracking
 * number, and the pending deliveries.
 */
package delivery

import usecase.SingleUseCase

class SaveDeliveriesUseCase(
    val dataSource:  DeliveryDataSource2
) :  SingleUseCase<SaveDeliveriesUseCase.SaveDeliveriesParams>(0) {

    override  fun execute(params :  SaveDeliveriesParams ) = saveDeliveries(params)

    /**
     * The params' comment goes in as courier and trackingNumber goes in as shipping; both may be
     * null.
     */
    private fun saveDeliveries( params :  SaveDeliveriesParams ) = dataSource.createRegistry(
        deliveries = params.deliveries,
        courier = params.comment,
        shipping = params.trackingNumber,
        deliveryMethodId = params.deliveryMethodId
    )

    class  SaveDeliveriesParams(
        val deliveryMethodId :  String ,
        val comment :  String ? ,
        val trackingNumber :  String ? ,
        val  deliveries :  List<PendingRegistryDelivery>
    )
}
