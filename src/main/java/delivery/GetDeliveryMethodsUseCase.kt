package delivery

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import usecase.SingleUseCase

class GetDeliveryMethodsUseCase(
    val dataSource: DeliveryDataSource2
) : SingleUseCase<NoParams>(0) {

    /**
     * Ignores its params and returns the data source's delivery issuing tasks.
     */
    override fun execute(params: NoParams): Single<List<DeliveryIssuingTask>> = dataSource.getDeliveryIssuingTasks()
}
