package app.di10

import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody

data class GetAuthWithPurchaseUseCaseRequestParams(@get:JvmName(name = "getAuthorization")
val authorization: String,
val authWithPurchaseRequestBody: AuthWithPurchaseRequestBody) {
   /**
    * toString keeps the data-class format, listing both fields with their values.
    */
   override fun toString() =
      "GetAuthWithPurchaseUseCaseRequestParams(authorization=$authorization, authWithPurchaseRequestBody=$authWithPurchaseRequestBody)"
}

/** The auth request with a purchase, under the name that the SDK's auth step takes. */
typealias AuthWithPurchaseRequestParams = GetAuthWithPurchaseUseCaseRequestParams
