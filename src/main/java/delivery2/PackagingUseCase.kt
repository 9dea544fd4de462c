/*
 * Forwards a packaging id to the data source's single-packaging fetch.
 */
package delivery2

import usecase.UseCase

class PackagingUseCase(
    val deliveryPackagingDataSource: DeliveryPackagingDataSource
) : UseCase<Any?, Any>(0) {

    override fun execute(parameters: Any?): Any {
        // Casting fails for null or any argument that is not a Params.
        return deliveryPackagingDataSource.fetchPackaging((parameters as Params).packagingDeliveryId)
    }

    class Params(val packagingDeliveryId: String)
}
