/*
 * Pairs an authorization string with a session-id request body that carries a purchase.
 */
package app.di10

import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

data class GetSessionIdWithPurchaseUseCaseRequestParams(@get:JvmName(name = "getAuthorization")
val authorization: String,
val sessionIdWithPurchaseRequestBody: SessionIdWithPurchaseRequestBody
                                             ) {
   /**
    * Lists both fields by name, in declaration order.
    */
   override fun toString() =
      "GetSessionIdWithPurchaseUseCaseRequestParams(authorization=$authorization, sessionIdWithPurchaseRequestBody=$sessionIdWithPurchaseRequestBody)"
}
