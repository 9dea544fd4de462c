/*
 * Wraps a thrown error in Msg.ErrorOccurred and hands it to the owning executor's dispatch, so
 * errors reach the store as ordinary messages.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory.Msg

class ExecuteActionErrorHandler2(private val owner: TwoCanPaymentStoreFactory.ExecutorImpl) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) = owner.dispatch(Msg.ErrorOccurred(err))
}
