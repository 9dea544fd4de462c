/*
 * Declares the screen contract built on PickProductPresenter. It shows code results, collected
 * balances, cancel and reason dialogs, and the task header. It takes the finish, defect, skip and
 * back actions, and exposes the task, its task action and the collected code results.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import cancellation.CancelReason2
import codes.CollectedCodeResult
import app.tasks.Balance
import app.delivery2.OrderData
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductPresenter

interface CollectPickProductView : PickProductPresenter {
    fun showCodeResults(codeResults: List<CollectedCodeResult>)

    fun showCollected(
        balances: List<Balance>,
        codeResults: List<CollectedCodeResult>
    )

    fun showCancelDialog(
        isDefect: Boolean,
        reason: CancelReason2?,
        comment: String?,
        photos: List<String>
    )

    fun showReasonDialog(
        reason: CancelReason2,
        comment: String?,
        photos: List<String>
    )

    fun showTaskHeader(task: OrderData)

    fun onFinish()

    fun onDefect()

    fun onSkip()

    fun onBackClick()

    fun showTask(task: OrderData)

    /**
     * CompleteTaskRunnable reads a method of this name on the fragment's presenter and puts the
     * value into the result intent under "extra.TASK_ACTION".
     */
    fun getTaskAction(): CollectPickProductContract.TaskAction

    fun setTaskAction(action: CollectPickProductContract.TaskAction)

    fun getTask(): OrderData
    fun getCollectedCodeResults(): List<CollectedCodeResult>
}
