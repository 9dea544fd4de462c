/*
 * Repeats a payment-token request with BNPL turned off.
 */
package app.di10

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PaymentTokenUseCase(
    val sPayRepository: SPayRepository,
    val sPaySdkReducer: SPaySdkInternalReducer
) : SuspendingTask<GetPaymentTokenWithPurchaseParams, Any>() {

    var isHandled: Boolean = false

    override suspend fun doExecute(params: GetPaymentTokenWithPurchaseParams, dispatcher: CoroutineScope) {
        val job = SupervisorJob()
        // Adding a new SupervisorJob replaces the caller's Job in the context. The work then runs
        // under that job instead of as a child of the caller's job.
        withContext(dispatcher.coroutineContext + job) {
            // Repeats the request with BNPL switched off when it was on
            if (params.paymentTokenWithPurchaseRequest.isBnplEnabled) {
                // When BNPL is already off, nothing is sent. The copy keeps every other request
                // field, and the same authorization is reused.
                val modifiedRequestBody = params.paymentTokenWithPurchaseRequest.copy(isBnplEnabled = false)
                val modifiedParams = GetPaymentTokenWithPurchaseParams(params.authorization, modifiedRequestBody)
                runSuspend(modifiedParams, dispatcher)
                true
            } else {
                false
            }
        }
    }
}
