package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.LoadingStateDelegate

class RecommendedLoadMoreListener(private val fragment: ProductFragment) : LoadingStateDelegate.PagingRetryListener {
    override fun retry() {
        // If loadNextRecommended is null, the retry does nothing.
        fragment.presenter.loadNextRecommended?.invoke()
    }

}
