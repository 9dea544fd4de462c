// Stand-in for the bank payment SDK's full-emission use case (spay.sdk is not served): the auth data
// service that its auth step (app.payment2.sdkAuth) asks, and the emission, which runs that step.
package spay.sdk.domain.useCase

import app.di10.FullEmissionRequestParams
import app.payment2.IncomeEvent
import app.payment2.SdkAuthDataService
import app.payment2.sdkAuth
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.toList

class GetFullEmissionUseCase(val sdkAuthDataService: SdkAuthDataService) {
    /** Runs the SDK's auth step for [params] on [dispatcher]; what it emits is returned in order. */
    internal suspend fun getFullEmission(params: FullEmissionRequestParams, dispatcher: CoroutineDispatcher): List<IncomeEvent?> =
        flow<IncomeEvent?> { sdkAuth(params, this@GetFullEmissionUseCase) }.flowOn(dispatcher).toList()
}
