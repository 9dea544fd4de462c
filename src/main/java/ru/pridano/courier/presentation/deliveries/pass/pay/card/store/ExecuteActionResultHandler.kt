/*
 * Handles loaded payment settings in two steps. It first dispatches Msg.SettingsLoaded with the
 * PaymentRequest, then feeds Action.Start back into the executor, so the start action runs again
 * after the settings message.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.dalvoza.domain.order.PaymentRequest
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Action
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Msg

class ExecuteActionResultHandler(private val owner: TwoCanPaymentStoreFactory.ExecutorImpl) : (PaymentRequest) -> Unit {
    override fun invoke(settings: PaymentRequest) {
        owner.dispatch(Msg.SettingsLoaded(settings))
        owner.onAction(Action.Start)
    }
}
