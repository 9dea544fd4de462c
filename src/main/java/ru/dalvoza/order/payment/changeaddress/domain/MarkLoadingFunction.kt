/*
 * Takes a Disposable, as a doOnSubscribe hook does, ignores it, and dispatches a Loading message
 * through the executor.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory

import io.reactivex.disposables.Disposable

internal class MarkLoadingFunction(private val executor: ChangeAddressStoreFactory.ExecutorImpl)
    : (Disposable) -> Unit
{
    override fun invoke(disposable: Disposable) {
        executor.dispatch(ChangeAddressStoreFactory.ChangeAddressMessage.Loading)
    }
}
