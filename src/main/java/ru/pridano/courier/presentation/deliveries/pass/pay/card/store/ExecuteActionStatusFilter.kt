package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import app.payment.PaymentStatus
import app.payment.PaymentStep

// Lets through confirmations, errors and reader states that count as errors.
class ExecuteActionStatusFilter(private val errorReaderStates: Set<PaymentStep>) : (PaymentStatus) -> Boolean {
    /**
     * Every other status is dropped, including StateChanged whose step is not in
     * errorReaderStates. With an empty set, no reader state passes.
     */
    override fun invoke(paymentState: PaymentStatus) = (paymentState is PaymentStatus.ConfirmedStatus)
            || (paymentState is PaymentStatus.ErrorStatus)
            || (paymentState is PaymentStatus.StateChangedStatus && errorReaderStates.contains(paymentState.state))
}
