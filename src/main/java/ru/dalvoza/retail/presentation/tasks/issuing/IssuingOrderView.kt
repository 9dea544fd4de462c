package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.CollectedIssuingOrderItem
import app.collecting.IssueReport
import scanner.ScannerView

interface IssuingOrderView : ScannerView {

    fun showOrder(data: CollectedIssuingOrderItem)
    fun showContent()
    fun showLoading(isLoading: Boolean)
    /**
     * Takes the order together with its issue report.
     */
    fun showPayment(
        order: CollectedIssuingOrderItem,
        report: IssueReport
    )
}
