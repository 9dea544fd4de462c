/*
 * Runs the payment-token-with-order-id flow for the given params by passing itself, the params and
 * the new coroutine scope into the use-case lambda.
 */
package app.di10

import app.payment2.PaymentTokenWithOrderIdUseCaseLambda
import kotlinx.coroutines.withContext

class SPayInteractor(
    val sPayRepository: SPayRepository,
    val sPaySdkReducer: SPaySdkReducer
) : SuspendingTask<GetPaymentTokenRequestParams, Unit>() {

    override suspend fun doExecute(params: GetPaymentTokenRequestParams, scope: kotlinx.coroutines.CoroutineScope) {
        // The fresh SupervisorJob takes the place of scope's job as the block's parent.
        withContext(scope.coroutineContext + kotlinx.coroutines.SupervisorJob()) {
            // Success and failure are passed to the reducer.
            PaymentTokenWithOrderIdUseCaseLambda(this@SPayInteractor, params, this)
                .invoke()
        }
    }
}
