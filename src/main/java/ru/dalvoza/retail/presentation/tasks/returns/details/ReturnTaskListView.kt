/*
 * View contract for the return task screen. It covers the task header, progress counts, the orders
 * list, per-item results, rejected and collected problems, loading, error and empty states, and
 * switches for swipe, scan and completion.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnOrder
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView
import ru.dalvoza.presentation.base.BaseView

interface ReturnTaskListView : BaseView {
    fun showTask(task: ReturnOrder)

    fun showItems(position: Int, photos: List<String>)

    fun showProgressCount(progress: Int, count: Int)

    fun showReturnsList(orders: ArrayList<Any>)

    fun showError(throwable: Throwable)

    /**
     * result is nullable, so an item can be shown with no result.
     */
    fun showItemResult(returnItem: ReturnItemViewModel, result: ReturnResultView?)

    fun showRejectedProblem(problem: ReturnProblem)

    fun showCollectedProblem(problem: ReturnProblem)

    fun showCollectedItems(items: List<ReturnItemViewModel>, results: Map<ReturnResultItem, ReturnResultView>)

    fun showEmptyState()

    fun setSwipeEnabled(enabled: Boolean)

    fun showProgress()

    fun hideProgress()

    fun onRetry()

    fun setScanEnabled(enabled: Boolean)

    fun setCompleteEnabled(completeEnabled: Boolean)
}
