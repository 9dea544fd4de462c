/*
 * Runs a paged fetch of delivery packaging through the data source.
 */
package delivery2

import ru.dalvoza.domain.common.PageRequest
import usecase.UseCase

class DeliveryUseCase(
    val deliveryPackagingDataSource: DeliveryPackagingDataSource
) : UseCase<Any?, Any>(0) {

    override fun execute(parameters: Any?): Any {

        // Any argument that is not a Params, null included, fails this cast.
        return deliveryPackagingDataSource.fetchDeliveryPackaging((parameters as Params).key)
    }

    class Params(val key: PageRequest?)
}
