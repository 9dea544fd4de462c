/*
 * Declares the return-pick presenter surface on top of PickProductPresenter: the item being
 * returned and its current result as mutable properties, plus callbacks for a barcode scan and for
 * choosing, adding and cancelling return problems.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductPresenter

interface ReturnPickProductCallbacks : PickProductPresenter {

    var returnItemViewModel: ReturnItemViewModel
    var returnResult: ReturnResultView?

    fun showShopId(barcode: String)

    fun selectProblemType(type: ReturnProblemType)

    fun onProblemItemSelected(returnDefectItem: ReturnProblemItem)

    fun addProblem(problem: ReturnProblem, result: ReturnResultView)

    fun onProblemAdded(problem: ReturnProblem, returnResult: ReturnResultView)

    fun onProblemCancelled(returnDefectItem: ReturnProblemItem)

    fun showLoading()

    fun init()
}
