package delivery

import ru.dalvoza.domain.NoParams
import usecase.SingleUseCase

class GetDeliveryMethodsUseCase(
    val dataSource: DeliveryDataSource2
) : SingleUseCase<NoParams>(0) {

    /**
     * Ignores its params and returns the data source's deliveryMethods source.
     */
    override fun execute(params: NoParams) = dataSource.deliveryMethods
}
