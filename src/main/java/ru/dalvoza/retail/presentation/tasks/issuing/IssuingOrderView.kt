package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.CollectedIssuingOrderItem
import app.collecting.IssueReport

interface IssuingOrderView {

    fun showOrder(data: CollectedIssuingOrderItem)
    fun showContent()
    fun showLoading(isLoading: Boolean)
    /** Called when the product dialog is dismissed, so scanning can go on. */
    fun onRequestViewFinderActivation()
    /**
     * Takes the order together with its issue report.
     */
    fun showPayment(
        order: CollectedIssuingOrderItem,
        report: IssueReport
    )
}
