/*
 * Logs the failure at debug level and shows the order-search error message on the presenter's
 * view; the error is not rethrown.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import logging.Logger
import message.DeliveryMessage
import ru.dalvoza.retail.R

internal class ShowErrorOnFailure(private val presenter: IssuingOrderSearchScannerPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.d(t)
        presenter.view.showResult(DeliveryMessage.ResourceMessage(R.string.issuing_order_search_error))
    }
}
