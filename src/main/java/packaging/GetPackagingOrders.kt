package packaging

import delivery2.DeliveryPackagingDataSource
import io.reactivex.Single
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

/** One page of the deliveries waiting to be packed in the employee's shop. */
class GetPackagingOrders(private val dataSource: DeliveryPackagingDataSource) {

    @Suppress("UNCHECKED_CAST")
    fun execute(params: Params): Single<UniversalPage<DeliveryPackaging>> =
        dataSource.fetchDeliveryPackaging(params.pageRequest) as Single<UniversalPage<DeliveryPackaging>>

    class Params(val pageRequest: PageRequest)
}
