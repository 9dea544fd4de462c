/*
 * Models an authorization outcome: Success carries the payment token response and the isBnplFailed
 * flag, while Error carries the API error.
 */
package app.payment2

import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentTokenResponseBody

sealed class AuthResult {
    data class Success(
        val paymentTokenResponseBody: PaymentTokenResponseBody,
        val isBnplFailed: Boolean,
    ) : AuthResult()

    data class Error(
        val sPayApiError: ErrorEntity,
    ) : AuthResult()
}
