/*
 * Requests a session id for an order and reports progress and the outcome to a listener. Each call
 * sends a Loading event with progress 0, calls the version endpoint, then requests the session
 * with the request's authorization and body. A failure becomes an IncomeEvent chosen by error kind
 * and is wrapped as an Error result. A success publishes the BNPL flag to the holder and wraps the
 * body as a Success result. Each call that returns sends the listener the Loading event first and
 * then one final state.
 */
package app.payment2

import app.di10.GetSessionIdWithOrderIdUseCaseRequestParams as SessionIdRequestParams
import app.di10.SessionIdUseCaseDeps
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody
import kotlinx.coroutines.CoroutineDispatcher

class GetSessionIdWithOrderIdLambda(
    private val repositories: SessionIdUseCaseDeps,
    private val request: SessionIdRequestParams,
    private val dispatcher: CoroutineDispatcher
)  {

    suspend operator fun invoke() {
        repositories.listener.handle(
            AuthResultEvent.Loading(
                Progress(0)
            )
        )
        repositories.api.getVersion()
        val applicationSessionResponse = repositories.api.getSessionIdWithOrderId(
            request.authorization,
            request.sessionIdWithOrderIdRequestBody
        )
        val state = when (applicationSessionResponse) {
            is ContentResponse.Failure -> {
                // Only NoInternet yields a retry intent; API errors keep the original error, and
                // timeouts and unknown errors get their own events.
                val error: IncomeEvent = when (applicationSessionResponse.error) {
                    is ErrorEntity.ApiError -> {
                        IncomeEvent.Api(error = applicationSessionResponse.error)
                    }

                    ErrorEntity.NoInternet -> {
                        // Retries the whole request when triggered
                        IncomeEvent.Intent {
                            // The retry passes this instance's request and dispatcher, so it
                            // resends identical parameters.
                            repositories.runSuspend(request, dispatcher)
                        }
                    }

                    ErrorEntity.TimeOut -> {
                        IncomeEvent.Timeout()
                    }

                    ErrorEntity.Unknown -> {
                        AuthFallbacks.unknownError()
                    }

                    else -> {
                        // Any ErrorEntity case not matched above falls back to the generic error
                        // event.
                        AuthFallbacks.genericError()
                    }

                }
                AuthResultEvent.Error(error)
            }

            is ContentResponse.Success -> {
                val body: SessionIdResponseBody = applicationSessionResponse.data!!
                // A missing flag counts as disabled: null becomes false, so
                // BnplState.Update(false) is published.
                val isBnplEnabled = body.isBnplEnabled ?: false
                // With no payload the update is skipped, but Success is still built and sent.
                repositories.bnplHolder.payload?.update(BnplState.Update(isBnplEnabled))
                AuthResultEvent.Success(
                    body,
                )
            }
        }
        // On success the BNPL holder is updated before the listener sees the result.
        repositories.listener.handle(state)
    }

}
