/*
 * Turns any Throwable it receives into a Msg.ErrorOccurred message and dispatches it through the
 * owning executor, so the reducer sees the failure.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Msg

class ExecuteActionErrorHandler1(private val owner: TwoCanPaymentStoreFactory.ExecutorImpl) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) = owner.dispatch(Msg.ErrorOccurred(err))
}
