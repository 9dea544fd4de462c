package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable

class PickUpOnSubscribe(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (Disposable) -> Unit {
    /**
     * Dispatches Loading when invoked; the Disposable argument is never read.
     */
    override fun invoke(it: Disposable): Unit {
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.Loading)
    }
}
