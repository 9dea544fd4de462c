/*
 * Shows the result of a lookup. An empty list gives the not-found text. Otherwise the camera is
 * hidden and the order items go to the presenter's logic view.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import app.delivery2.OrderData

internal class OnCodeEnteredTasksHandler(private val presenter: OrderItemSearchScannerPresenter) :
    Function1<List<OrderData>, Any?> {
    override fun invoke(it: List<OrderData>): Any? {
        if (it.isEmpty()) {
            presenter.view.showResult(presenter.resourceManager.notFoundText)
        } else {
            presenter.view.setCameraVisible(false)
            val logicView: OrderItemSearchScannerView = presenter.logicView
            logicView.showFoundOrderItems(it)
        }
        return Unit
    }
}
