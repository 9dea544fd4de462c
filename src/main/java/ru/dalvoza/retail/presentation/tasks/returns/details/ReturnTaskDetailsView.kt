package ru.dalvoza.retail.presentation.tasks.returns.details

import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnOrder
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.retail.presentation.tasks.returns.details.pick.PickAction

interface ReturnTaskDetailsView : LifecyclePresenter {

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun showContent()

    fun showItem(item: ReturnItemViewModel)

    fun setSubmitEnabled(enabled: Boolean)

    fun showProblem(problem: ReturnProblem)

    fun onDefectDetailsOpened()

    fun onDoneClicked()

    fun onDefectCountChanged(count: Int)

    fun showPickDialog(pickActions: PickAction)

    /**
     * Results are keyed by ReturnResultItem, the same map shape that CollectingState and
     * CollectedResults write to a parcel.
     */
    fun showCollectedResults(map: Map<ReturnResultItem, ReturnResultView>)

    fun updateCollectedResults(values: Map<ReturnResultItem, ReturnResultView>)

    fun getCollectedResults(): Map<ReturnResultItem, ReturnResultView>

    /**
     * Wraps a single ReturnOrder.
     */
    class ReturnTaskHolder(val task: ReturnOrder)
}
