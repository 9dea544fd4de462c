/*
 * Runs SDK initialisation as a suspending task. It hands the work to an init block that receives
 * this use case, the params and the caller's scope.
 */
package app.di10

import app.payment2.AuthHandler
import app.payment2.MetricUtil
import app.payment2.SPayInitSuspendBlock
import kotlinx.coroutines.withContext

internal class SPayInitUseCase(
    val sPayRepository: SpayApi,
    val sPaySdkReducer: ResultListener,
    val featuresHandler: PaymentState,
    val authHandler: AuthHandler,
    val metricUtil: MetricUtil
) : SuspendingTask<SPayInitParams, Unit>() {

    override suspend fun doExecute(params: SPayInitParams, dispatcher: kotlinx.coroutines.CoroutineScope) {
        // Adding a SupervisorJob means one failing child coroutine inside does not cancel the
        // others.
        withContext(
            dispatcher.coroutineContext + kotlinx.coroutines.SupervisorJob(),
            SPayInitSuspendBlock(this, params, dispatcher, null)
        )
    }

}
