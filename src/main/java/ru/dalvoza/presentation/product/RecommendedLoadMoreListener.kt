/*
 * Passes a paging retry to the presenter's retryAction; when that is null, nothing happens.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.PagingController as LoadingStateDelegate

class RecommendedLoadMoreListener(private val fragment: ProductFragment) : LoadingStateDelegate.PagingRetryListener {
    override fun onRetry() {
        fragment.presenter.retryAction?.invoke()
    }

}
