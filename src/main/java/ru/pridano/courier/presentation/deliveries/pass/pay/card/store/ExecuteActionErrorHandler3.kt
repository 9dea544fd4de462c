/*
 * Forwards a Throwable to the owning executor as Msg.ErrorOccurred, so the failure is handled by
 * the reducer like any other message.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Msg

class ExecuteActionErrorHandler3(private val owner: TwoCanPaymentStoreFactory.ExecutorImpl) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) = owner.dispatch(Msg.ErrorOccurred(err))
}
