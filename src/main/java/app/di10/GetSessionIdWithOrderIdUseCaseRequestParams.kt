/*
 * Pairs an authorization string with the session-id request body keyed by order id.
 */
package app.di10

import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody

data class GetSessionIdWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val sessionIdWithOrderIdRequestBody: SessionIdWithOrderIdRequestBody,
)
