/*
 * Separates three causes of a payment failure: an error status from the payment flow, a reader
 * step counted as an error, and a free-text message that may be null.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import app.payment.PaymentStatus
import app.payment.PaymentStep

sealed interface PaymentError {
    data class ErrorState(val error: PaymentStatus.ErrorStatus) : PaymentError

    data class ReaderState(val state: PaymentStep) : PaymentError

    data class CustomMessage(val errorMessage: String?) : PaymentError
}
