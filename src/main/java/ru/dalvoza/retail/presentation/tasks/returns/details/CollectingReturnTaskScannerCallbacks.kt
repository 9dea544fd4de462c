/*
 * Navigation actions that the collecting scanner view container implements: opening a problem's
 * detail screen, the rejected-problem screen or a product dialog, each carrying the current
 * ReturnResultView.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import scanner.ContainerCallbacks
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView

interface CollectingReturnTaskScannerCallbacks : ContainerCallbacks {
    fun openProblem(problem: ReturnProblem, returnResult: ReturnResultView)
    fun showProduct(cartProduct: Product2, returnResult: ReturnResultView, isExist: Boolean)
    fun openRejectedProblem(returnResult: ReturnResultView)
}
