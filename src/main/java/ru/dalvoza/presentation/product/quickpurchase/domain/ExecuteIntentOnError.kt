package ru.dalvoza.presentation.product.quickpurchase.domain

class ExecuteIntentOnError(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (Throwable) -> Unit {
    /**
     * Passes the throwable unchanged into Message.Error for the reducer.
     */
    override fun invoke(errorReceived: Throwable): Unit {
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.Error(errorReceived))
    }
}
