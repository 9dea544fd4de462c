/*
 * Runnable that opens the first item whose deliveryComment equals the presenter's employeeId, as
 * if it were clicked; without a match it does nothing.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import app.packaging.PackagingDetails

internal class SelectPendingPackagingTask(
  private val presenter: DeliveryPackagingsPresenter,
  private val viewItems: List<PackagingDetails>
) : Runnable {
  override fun run() {
    val pendingPacking = viewItems.firstOrNull { it.deliveryComment == presenter.employeeId }

    if (pendingPacking != null) {
      presenter.onDeliveryPackagingClick(pendingPacking)
    }
  }
}
