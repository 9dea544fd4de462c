package usecase

import app.delivery3.GetDeliveryUseCase
import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

/**
 * Builds the delivery details use case (GetDeliveryUseCase) over the data source [deliveryDataSource]
 * yields, on each get(); the pass presenter's third provider in the delivery screens' graphs.
 */
class ObserveDeliveryDetails(
    private val deliveryDataSource: Provider<DeliveryDataSource>,
) : Provider<GetDeliveryUseCase> {
    override fun get(): GetDeliveryUseCase = GetDeliveryUseCase(deliveryDataSource.get())
}
