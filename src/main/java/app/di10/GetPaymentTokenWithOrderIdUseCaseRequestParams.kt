package app.di10

import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody

data class GetPaymentTokenWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody,
)

/** The payment-token request by order id, under the name that the SDK's interactor takes. */
typealias GetPaymentTokenRequestParams = GetPaymentTokenWithOrderIdUseCaseRequestParams
