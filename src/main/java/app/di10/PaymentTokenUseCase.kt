package app.di10

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PaymentTokenUseCase(
    val sPayRepository: SPayRepository,
    val sPaySdkReducer: SPaySdkInternalReducer
) : SuspendingTask<Any, GetPaymentTokenWithPurchaseParams>() {

    var isHandled: Boolean = false

    override suspend fun doExecute(params: GetPaymentTokenWithPurchaseParams, dispatcher: CoroutineDispatcher) {
        val job = SupervisorJob()
        withContext(dispatcher + job) {
            // Repeats the request with BNPL switched off when it was on
            if (params.paymentTokenWithPurchaseRequest.isBnplEnabled) {
                val modifiedRequestBody = params.paymentTokenWithPurchaseRequest.copy(isBnplEnabled = false)
                val modifiedParams = GetPaymentTokenWithPurchaseParams(params.authorization, modifiedRequestBody)
                execute(modifiedParams, dispatcher)
                true
            } else {
                false
            }
        }
    }
}
