package app.di10

import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody

/**
 * Pairs the authorization value with the purchase token request body sent alongside it.
 */
data class GetPaymentTokenWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithPurchaseRequest: PaymentTokenWithPurchaseRequestBody,
)
