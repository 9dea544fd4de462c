/*
 * Handles a result page by looking only at its first item. An empty page shows a not-found
 * message. Otherwise the task is condensed into a ReturnTaskSummary and passed back through the
 * view as the selected-task screen, with finish set to true.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import message.DeliveryMessage
import ru.dalvoza.retail.presentation.tasks.returns.ReturnOrderItemSearchScannerPresenter as ReturnCodeScanPresenter
import app.returns.model.ReturnTaskSummary
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.task.returns.ListReturnTask

internal class OnCodeEnteredResultCallback(val presenter: ReturnCodeScanPresenter) : Function1<UniversalPage<*>, Unit> {
  override fun invoke(page: UniversalPage<*>) {
    // An empty page yields null here, while a non-null first item of another type throws
    // ClassCastException.
    val returnTask: ListReturnTask? = page.items.firstOrNull() as ListReturnTask?
    when (returnTask) {
      // 2131953066: string resource id of the "not found" message
      null -> presenter.view.showResult(DeliveryMessage.ResourceMessage(2131953066))

      else -> presenter.view.returnResult(
        ReturnTasksScreens.SelectedTaskScreen(
          ReturnTaskSummary(
            id = returnTask.id,
            invoiceNumber = returnTask.invoiceNumber,
            note = returnTask.lockedBy,
            state = returnTask.state
          )
        ),
        finish = true
      )
    }
  }
}
