/*
 * Requests a checkout URL for an order, choosing the path by the running application type; the
 * CUSTOMER branch sends the order id, payment option id and return URL to the order requests.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import io.reactivex.Single
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.order.OrderRequests
import usecase.UseCase

class CheckoutUseCase(
    private val customerPaymentDataSource: OrderRequests,
    private val applicationInfo: ApplicationInfo2
) : UseCase<CheckoutUseCase.Params, Single<*>>(0) {
    override fun execute(params: Params): Single<*> {
        // The when has no else branch, so a new ApplicationType value will not compile until it
        // gets a branch here.
        return when (applicationInfo.applicationType) {
            ApplicationType.RETAIL, ApplicationType.EMPLOYEE -> TODO("Sberbank checkout in Retail is not supported")
            ApplicationType.CUSTOMER -> customerPaymentDataSource.checkoutUrl(
                orderId = params.orderId,
                paymentOptionId = params.paymentOptionId,
                returnUrl = params.returnUrl
            )
        }
    }

    /**
     * All three values are passed on by name, so their order here does not matter.
     */
    class Params(
        val orderId: String,
        val paymentOptionId: String,
        val returnUrl: String
    )
}
