/*
 * Fetches a payment token by order id and reports each stage to the SDK reducer. A zero-progress
 * Loading event goes out before the request. The outcome then becomes a Result or Income event. An
 * API error on a BNPL-enabled request is the exception: it re-enters the interactor through
 * runSuspend with a modified body instead.
 */
package app.payment2

import app.di10.GetPaymentTokenRequestParams
import app.di10.SPayInteractor
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class PaymentTokenWithOrderIdUseCaseLambda(
    private val useCase: SPayInteractor,
    private val request: GetPaymentTokenRequestParams,
    private val scope: CoroutineScope,
) {

    suspend fun invoke() {
        // Sent before the repository call, so the reducer sees Loading ahead of any outcome event
        // for this request.
        useCase.sPaySdkReducer.handle(AuthResultEvent.Loading(LoadingState.Progress(0)))
        val response = useCase.sPayRepository
            .getPaymentTokenWithOrderId(
                request.authorization, request.paymentTokenWithOrderIdRequestBody
            )
        when (response) {
            is ContentResponse.Failure -> when (response.error) {
                is ErrorEntity.ApiError -> {
                    // An API error with BNPL enabled is retried once with BNPL switched off
                    if (request.paymentTokenWithOrderIdRequestBody.isBnplEnabled) {
                        // The fallback keeps the same authorization and scope and copies the body,
                        // changing only isBnplEnabled. No event is emitted here for the current
                        // failure.
                        useCase.runSuspend(
                            GetPaymentTokenRequestParams(
                                request.authorization,
                                request.paymentTokenWithOrderIdRequestBody.copy(isBnplEnabled = false)
                            ),
                            scope
                        )
                    } else {
                        // With BNPL already off, the API error is reported as an error Result
                        // rather than an Income event.
                        useCase.sPaySdkReducer.handle(
                            AuthResultEvent.Result(
                                AuthResult.Error(
                                    response.error
                                )
                            )
                        )
                    }
                }

                ErrorEntity.NoInternet -> useCase.sPaySdkReducer.handle(
                    AuthResultEvent.Income(
                        IncomeEvent.Retry {
                            // The lambda captures the unchanged request and scope, so calling it
                            // repeats the same fetch, BNPL flag included.
                            useCase.runSuspend(
                                request,
                                scope
                            )
                        })
                )

                ErrorEntity.TimeOut -> useCase.sPaySdkReducer.handle(
                    AuthResultEvent.Income(
                        IncomeEvent.Timeout()
                    )
                )

                ErrorEntity.Unknown -> useCase.sPaySdkReducer.handle(AuthResultEvent.Income(unknownError()))

                else -> useCase.sPaySdkReducer.handle(AuthResultEvent.Income(defaultError()))
            }

            is ContentResponse.Success -> {
                // This lambda always reports isBnplFailed as false.
                useCase.sPaySdkReducer.handle(
                    AuthResultEvent.Result(
                        AuthResult.Success(
                            paymentTokenResponseBody = response.data!!, isBnplFailed = false
                        )
                    )
                )
            }
        }
    }

}
