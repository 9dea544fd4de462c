package app.di10

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SPayInitEffect(
    private val sPayRepository: SPayRepository,
    private val sPaySdkReducer: SPaySdkReducer,
) : SuspendingTask<ConfirmOtpCodeParams, Unit>() {
    override suspend fun doExecute(params: ConfirmOtpCodeParams, dispatcher: CoroutineScope) {
        // Both the OTP confirmation and the reduce step run on the supplied dispatcher combined
        // with a SupervisorJob.
        withContext(dispatcher.coroutineContext + kotlinx.coroutines.SupervisorJob()) {
            sPaySdkReducer.reduce(sPayRepository.confirmOtpCode(params, dispatcher))
        }
    }
}
