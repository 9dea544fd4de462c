/*
 * Performs the auth-with-purchase request once and publishes its outcome. The API response is
 * mapped to an AuthResultEvent: success wraps the response data, and each failure kind wraps a
 * matching IncomeEvent. The result is then emitted to useCase.resultSink. A no-internet failure
 * carries a suspend action that reruns the flow through useCase.runSuspend with the same
 * parameters and scope.
 */
package app.payment2

import app.di10.AuthWithPurchaseRequestParams
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import kotlinx.coroutines.CoroutineScope

internal class GetAuthWithPurchaseCoroutine(
    private val useCase: AuthUseCaseHolder,
    private val requestParams: AuthWithPurchaseRequestParams,
    private val coroutineDependency: CoroutineScope
) {
    suspend operator fun invoke() {
        val result = when (
            val response = useCase.api.authWithPurchase(
                requestParams.authorization,
                requestParams.authWithPurchaseRequestBody
            )
        ) {
            is ContentResponse.Failure -> when (val error = response.error) {
                is ErrorEntity.ApiError -> AuthResultEvent.Error(IncomeEvent.ApiError(error))
                ErrorEntity.NoInternet -> {
                    // Retry action that repeats the whole request
                    val intent: suspend () -> Unit = {
                        useCase.runSuspend(
                            requestParams,
                            coroutineDependency
                        )
                    }
                    // The lambda is only stored in the event here; nothing retries unless whoever
                    // receives the event invokes the action.
                    val event = IncomeEvent.Intent(action = intent)
                    AuthResultEvent.Error(event)
                }

                ErrorEntity.TimeOut -> AuthResultEvent.Error(IncomeEvent.Timeout())
                // Unknown and any unmatched error kinds get AuthFallbacks events instead of the
                // raw error entity.
                ErrorEntity.Unknown -> AuthResultEvent.Error(AuthFallbacks.unknownError())
                else -> AuthResultEvent.Error(AuthFallbacks.genericError())
            }

            is ContentResponse.Success -> AuthResultEvent.Success(response.data!!)
        }
        // Exactly one event is emitted per invocation, after the mapping has finished.
        useCase.resultSink.emit(result)
    }
}
