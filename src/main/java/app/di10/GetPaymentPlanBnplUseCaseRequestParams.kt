/*
 * Request input pairing an authorization value with the body for a BNPL payment plan.
 */
package app.di10

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

internal data class GetPaymentPlanBnplUseCaseRequestParams(
    val authorization: String,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody
)
