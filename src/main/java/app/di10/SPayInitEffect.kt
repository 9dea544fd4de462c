package app.di10

import androidx.compose.material.W_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SPayInitEffect(
    private val sPayRepository: SPayRepository,
    private val sPaySdkReducer: SPaySdkReducer,
) : SuspendingTask<ConfirmOtpCodeParams, Unit>() {
    override suspend fun doExecute(params: ConfirmOtpCodeParams, dispatcher: CoroutineDispatcher) {
        // Both the OTP confirmation and the reduce step run on the supplied dispatcher combined
        // with W_2.a().
        withContext(dispatcher + W_2.a()) {
            sPaySdkReducer.reduce(sPayRepository.confirmOtpCode(params, dispatcher))
        }
    }
}
