package app.di10

import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody

data class GetPaymentTokenWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody,
)
