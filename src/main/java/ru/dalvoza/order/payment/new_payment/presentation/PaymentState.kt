package ru.dalvoza.order.payment.new_payment.presentation

import billing.PaymentMethodDetails

/** What the payment screen shows below its top bar. */
sealed interface PaymentState {

    /** Loading the options, or a payment is running. */
    data object LoadingState : PaymentState

    /** The list of payment options. */
    data class ContentState(
        val options: List<OptionState>,
        val onOptionSelected: (OptionState) -> Unit,
        val showBeepToClientButton: Boolean,
        val onBeepClick: () -> Unit,
        val showOrderNotFound: Boolean,
    ) : PaymentState

    /** The payment link as a QR code for the client; [amount] is the sum to pay, formatted. */
    data class QrCodeState(
        val paymentLink: String,
        val smsText: String,
        val amount: String,
        val onShare: (String) -> Unit,
        val onShareSms: (String) -> Unit,
        val onBeepClick: () -> Unit,
        val onChangeMethod: () -> Unit,
    ) : PaymentState

    data class ErrorState(val title: String, val description: String) : PaymentState

    /**
     * One option row: [icon] (a drawable resource, null: none), its [text] and [details], [time]
     * a note under it (null: none), and whether it can be chosen.
     */
    data class OptionState(
        val option: PaymentMethodDetails,
        val icon: Int?,
        val text: String,
        val details: String?,
        val time: String?,
        val isAvailable: Boolean,
    )
}
