/*
 * Checks a confirmation code for a registry through the data source's confirmDelivery and returns
 * the outcome as a Completable.
 */
package delivery

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class VerifyCodeUseCase(private val dataSource: DeliveryDataSource2) :
    UseCase<VerifyCodeUseCase.VerifyCodeParams>() {

    override fun execute(params: VerifyCodeParams) = checkCode(params)

    private fun checkCode(params: VerifyCodeParams): Completable {
        // The registry id is passed in confirmDelivery's orderId position.
        return dataSource.confirmDelivery(params.registryId, params.code)
    }

    class VerifyCodeParams(
        val registryId: String,
        val code: String
    )
}
