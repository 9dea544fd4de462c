package app.di10

import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody

/**
 * Pairs the authorization value with the purchase token request body sent alongside it.
 */
data class GetPaymentTokenWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithPurchaseRequest: PaymentTokenWithPurchaseRequestBody,
)

/** The payment-token request with a purchase, under the name that the SDK's use case takes. */
typealias GetPaymentTokenWithPurchaseParams = GetPaymentTokenWithPurchaseUseCaseRequestParams
