/*
 * Reacts to any failure by showing one fixed resource message on the given presenter's view,
 * ignoring the Throwable's type and text.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import message.DeliveryMessage
import ru.dalvoza.retail.presentation.tasks.returns.ReturnOrderItemSearchScannerPresenter as ReturnCodeScanPresenter

internal class OnCodeEnteredErrorCallback(val presenter: ReturnCodeScanPresenter) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    // 2131953067: string resource id of the error message
    presenter.view.showResult(DeliveryMessage.ResourceMessage(2131953067))
  }
}
