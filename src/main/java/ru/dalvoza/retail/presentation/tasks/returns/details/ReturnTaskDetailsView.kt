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

    /** The scan button: opens the collecting scanner on the items and the results so far. */
    fun onPrimaryActionClicked()

    /** The finish button: sends the collected results and opens the certificate. */
    fun onSecondaryActionClicked()

    /** The comment button: edits the problem of the whole return. */
    fun onTertiaryActionClicked()

    /** The icon of the collected counter: continues collecting with the scanner. */
    fun onIconClicked()

    fun onReturnItemClicked(item: ReturnItemViewModel)

    /** Back leaves the task: it is unlocked first. */
    fun onBackPressed()

    /** The scanner's results replace the collected results. */
    fun onResultsCollected(results: Map<ReturnResultItem, ReturnResultView>)

    fun onProductPicked(action: PickAction)

    fun onProblemEdited(problem: ReturnProblem)

    fun currentResults(): Map<ReturnResultItem, ReturnResultView>

    /** Results saved with the screen's state; given before start. */
    fun restoreResults(results: Map<ReturnResultItem, ReturnResultView>)

    fun setRestoring(restoring: Boolean)

    /**
     * Wraps a single ReturnOrder.
     */
    class ReturnTaskHolder(val task: ReturnOrder)
}
