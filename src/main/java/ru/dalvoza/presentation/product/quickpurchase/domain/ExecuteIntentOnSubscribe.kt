package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable

/**
 * Dispatches Loading when invoked; the Disposable argument is never read.
 */
class ExecuteIntentOnSubscribe(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (Disposable) -> Unit {
    override fun invoke(it: Disposable): Unit {
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.Loading)
    }
}
