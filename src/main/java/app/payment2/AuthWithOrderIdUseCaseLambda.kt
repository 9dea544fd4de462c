/*
 * Performs the order-id authorization call and turns its outcome into one AuthResultEvent, which
 * is handed to the use case's result listener. Failures become Income events. A lost connection
 * yields a Retry whose lambda runs the use case again with the same request and scope. Unlike the
 * payment-token flow, no Loading event is sent first.
 */
package app.payment2

import app.di10.GetAuthWithOrderIdParams
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class AuthWithOrderIdUseCaseLambda(
    private val useCase: AuthWithOrderIdUseCase,
    private val request: GetAuthWithOrderIdParams,
    private val scope: CoroutineScope,
) {

    suspend fun invoke() {
        val response = useCase.spayApi.authWithOrderId(
            request.authorization, request.authWithOrderIdRequestBody
        )
        val result = when (response) {
            is ContentResponse.Failure -> when (response.error) {
                is ErrorEntity.ApiError -> AuthResultEvent.Income(IncomeEvent.ApiError(response.error))
                // The lambda captures the original request and scope, so calling it repeats the
                // identical authorization.
                ErrorEntity.NoInternet -> AuthResultEvent.Income(IncomeEvent.Retry { useCase.runSuspend(request, scope) })
                ErrorEntity.NotFound -> AuthResultEvent.Income(defaultError())
                ErrorEntity.ServiceUnavailable -> AuthResultEvent.Income(defaultError())
                ErrorEntity.TimeOut -> AuthResultEvent.Income(IncomeEvent.Timeout())
                ErrorEntity.Unknown -> AuthResultEvent.Income(unknownError())
                else -> AuthResultEvent.Income(defaultError())
            }

            is ContentResponse.Success -> AuthResultEvent.Success(response.data!!)
        }
        useCase.resultListener.handle(result)
    }

}
