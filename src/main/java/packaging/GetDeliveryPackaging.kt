package packaging

import delivery2.DeliveryPackagingDataSource
import io.reactivex.Single
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

/**
 * Takes one delivery for packing: the server locks it for this employee (a delivery locked by
 * somebody else fails with TaskLockedException) and returns it.
 */
class GetDeliveryPackaging(private val dataSource: DeliveryPackagingDataSource) {

    @Suppress("UNCHECKED_CAST")
    fun execute(params: Params): Single<DeliveryPackaging> =
        dataSource.fetchPackaging(params.packagingId) as Single<DeliveryPackaging>

    class Params(val packagingId: String)
}
