/*
 * Forwards paging retry requests to the retry action held by the presenter's paging helper.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import ru.dalvoza.presentation.base.recyclerview.paging.PagingController

internal class PackagingPagingRetryListener(private val view: DeliveryPackagingsAndroidView)
  : PagingController.PagingRetryListener {
  override fun onRetry() {
    view.presenter.pagingHelper.retry.invoke()
  }
}
