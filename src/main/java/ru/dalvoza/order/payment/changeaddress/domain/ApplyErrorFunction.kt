/*
 * Reports a failed load by dispatching a Failed message carrying the throwable through the
 * executor.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory

internal class ApplyErrorFunction(private val executor: ChangeAddressStoreFactory.ExecutorImpl)
    : (Throwable) -> Unit
{
    override fun invoke(error: Throwable) {
        executor.dispatch(ChangeAddressStoreFactory.ChangeAddressMessage.Failed(error))
    }
}
