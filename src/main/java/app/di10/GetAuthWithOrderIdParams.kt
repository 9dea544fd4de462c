/*
 * Holds the authorization and order-id auth body for one auth call, and toString prints both under
 * the GetAuthWithOrderIdUseCaseRequestParams label.
 */
package app.di10

import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody

data class GetAuthWithOrderIdParams(
        val authorization: String,
        val authWithOrderIdRequestBody: AuthWithOrderIdRequestBody
) {

    override fun toString(): String =
        "GetAuthWithOrderIdUseCaseRequestParams(authorization=$authorization, authWithOrderIdRequestBody=$authWithOrderIdRequestBody)"
}
