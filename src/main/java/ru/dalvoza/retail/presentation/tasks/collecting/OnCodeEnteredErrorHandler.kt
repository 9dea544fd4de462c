/*
 * Handles any lookup failure by showing the not-found text, whatever the throwable is.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

internal class OnCodeEnteredErrorHandler(private val presenter: OrderItemSearchScannerPresenter) : Function1<Throwable, Any?> {
    override fun invoke(it: Throwable): Any? {
        presenter.view.showResult(presenter.resourceManager.notFoundText)
        return Unit
    }
}
