package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable as b_2

/**
 * Dispatches Loading when invoked; the b_2 argument is never read.
 */
class ExecuteIntentOnSubscribe(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (b_2) -> Unit {
    override fun invoke(it: b_2): Unit {
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.Loading)
    }
}
