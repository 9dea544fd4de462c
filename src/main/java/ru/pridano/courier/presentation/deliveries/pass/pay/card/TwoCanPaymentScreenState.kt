/*
 * Defines the two states the payment screen can show.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card

sealed interface TwoCanPaymentScreenState {
    data class PaymentInProgress(val title: String, val description: String) : TwoCanPaymentScreenState
    data class PaymentError(val title: String, val description: String) : TwoCanPaymentScreenState {
        // Callbacks are not part of equality
        var onRetryClick: () -> Unit = {}
        /**
         * Both handlers default to empty lambdas, so a click does nothing until a caller assigns
         * one.
         */
        var onChangePaymentMethodClick: () -> Unit = {}
    }
}
