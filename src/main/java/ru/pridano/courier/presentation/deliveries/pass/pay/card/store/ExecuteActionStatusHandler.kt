/*
 * Maps each PaymentStatus to a store message that is dispatched through the executor. A
 * confirmation records the transaction and re-runs Action.Start. Failed and error statuses become
 * Msg.ErrorState with a PaymentError, and a reader step in errorReaderStates is also treated as an
 * error. Every other status is forwarded as Msg.StateChanged.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import app.payment.PaymentStatus
import app.payment.PaymentStep
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Action
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Msg

class ExecuteActionStatusHandler(
    private val owner: TwoCanPaymentStoreFactory.ExecutorImpl,
    private val state: PaymentStore.State,
    private val errorReaderStates: Set<PaymentStep>
) : (PaymentStatus) -> Unit {
    override fun invoke(status: PaymentStatus) {
        when (status) {
            is PaymentStatus.ConfirmedStatus -> {
                // The captured state must be CheckoutCompleted or the cast throws; its settings
                // are paired with the confirmed transaction id and details before Start runs
                // again.
                owner.dispatch(Msg.TransactionStarted((state as PaymentStore.State.CheckoutCompleted).settings, status.transactionId, status.details))
                owner.onAction(Action.Start)
            }
            is PaymentStatus.FailedStatus -> owner.dispatch(Msg.ErrorState(PaymentError.CustomMessage(status.message)))
            is PaymentStatus.ErrorStatus -> owner.dispatch(Msg.ErrorState(PaymentError.ErrorState(status)))
            is PaymentStatus.StateChangedStatus -> {
                // For example, a StateChangedStatus whose step is in errorReaderStates becomes a
                // ReaderState error, while any other step is passed on as progress.
                if (errorReaderStates.contains(status.state)) {
                    owner.dispatch(Msg.ErrorState(PaymentError.ReaderState(status.state)))
                } else {
                    owner.dispatch(Msg.StateChanged(status))
                }
            }
            else -> owner.dispatch(Msg.StateChanged(status))
        }
    }
}
