/*
 * Tapping the plate restarts the packaging list load through the presenter's
 * getDeliveryPackagings.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import ru.dalvoza.retail.presentation.tasks.design.SlidingPlateView

class PackagingRetryListener(private val view: DeliveryPackagingsAndroidView)
  : SlidingPlateView.PlateClickCallback {

  override fun onPlateClick() {
    view.presenter.getDeliveryPackagings()
  }
}
