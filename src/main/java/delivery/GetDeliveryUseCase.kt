/*
 * Fetches one registry's delivery info from the data source by the registry id held in its params.
 */
package delivery

import usecase.SingleUseCase

class GetDeliveryUseCase(
    val dataSource: DeliveryDataSource2
) : SingleUseCase<GetDeliveryUseCase.GetDeliveryParams>(0) {

    override  fun execute( params : GetDeliveryParams ) = dataSource.getDeliveryInfo(registryId = params.registryId)

    class GetDeliveryParams( val registryId : String )
}
