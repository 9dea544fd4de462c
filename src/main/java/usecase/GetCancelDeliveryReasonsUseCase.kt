package usecase

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.task.CancelReason

/**
 * Loads the reasons a courier can give for cancelling a delivery.
 */
class GetCancelDeliveryReasonsUseCase(
    private val deliveryDataSource: DeliveryDataSource,
) : UseCase<NoParams, Single<List<CancelReason>>>() {

    override fun execute(params: NoParams): Single<List<CancelReason>> =
        deliveryDataSource.getCancelDeliveryReasons()
}
