/*
 * Forwards a packaging id to the data source's delete call and returns its Completable as the use
 * case result.
 */
package delivery2

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class PackagingDetailsUseCase(
    val deliveryPackagingDataSource: DeliveryPackagingDataSource
) : UseCase<PackagingDetailsUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return deliveryPackagingDataSource.deletePackaging(params.packagingDeliveryId)
    }

    class Params(val packagingDeliveryId: String)
}
