/*
 * Hands the order and its comment to the search presenter's view as the result, always passing
 * true as the flag.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

internal class ReturnOrderResult(private val presenter: IssuingOrderSearchScannerPresenter) : (IssuingOrderFlowScreens.OrderWithComment) -> Unit {
    override fun invoke(order: IssuingOrderFlowScreens.OrderWithComment) {
        presenter.view.returnResult(order, true)
    }

}
