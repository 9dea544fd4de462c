/*
 * Puts the view into a busy state for any value it gets: it clears the message, deactivates the
 * viewfinder and shows loading.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

internal class OnCodeEnteredSubscribe(private val presenter: OrderItemSearchScannerPresenter) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        presenter.view.clearMessage()
        presenter.view.setViewFinderActive(false)
        presenter.view.showLoading(true)
        return Unit
    }
}
