/*
 * Publishes a SettingsLabel that carries AwaitPaymentResult.Success with the timeout from the
 * captured state. The cast throws ClassCastException unless that state is PaymentSuccess.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.dalvoza.AwaitPaymentResult

class ExecuteActionStartPayment(
        private val owner: TwoCanPaymentStoreFactory.ExecutorImpl,
        private val state: PaymentStore.State
) : () -> Unit {
    override fun invoke() {
        owner.publish(PaymentStore.Label.SettingsLabel(AwaitPaymentResult.Success((state as PaymentStore.State.PaymentSuccess).settings.timeout)))
    }
}
