/*
 * Holds the authorization and payment order body for one call, and toString prints both under the
 * GetPaymentOrderUseCaseRequestParams label.
 */
package app.di10

import spay.sdk.domain.model.request.PaymentOrderRequestBody

data class GetPaymentOrderParams(
        val authorization: String,
        val paymentOrderRequestBody: PaymentOrderRequestBody
) {

    override fun toString(): String =
        "GetPaymentOrderUseCaseRequestParams(authorization=$authorization, paymentOrderRequestBody=$paymentOrderRequestBody)"
}
