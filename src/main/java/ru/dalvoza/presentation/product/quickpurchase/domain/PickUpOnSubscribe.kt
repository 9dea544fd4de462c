package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable as b_2

class PickUpOnSubscribe(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (b_2) -> Unit {
    /**
     * Dispatches Loading when invoked; the b_2 argument is never read.
     */
    override fun invoke(it: b_2): Unit {
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.Loading)
    }
}
