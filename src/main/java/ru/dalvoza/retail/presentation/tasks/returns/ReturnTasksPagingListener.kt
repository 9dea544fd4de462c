/*
 * Paging retry hook that re-runs the listing retry action on the view's presenter.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import ru.dalvoza.presentation.base.recyclerview.paging.PagingController

class ReturnTasksPagingListener(
    private val view: ReturnTasksAndroidView,
) : PagingController.PagingRetryListener {
    override fun onRetry() = view.presenter.listing.retry.invoke()
}
