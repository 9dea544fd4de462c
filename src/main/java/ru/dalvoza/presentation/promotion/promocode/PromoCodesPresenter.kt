/*
 * Sends every trigger through load, which starts paging on one shared PageReceiver. Pages of
 * PAGE_SIZE come from promotionDataSource and reach the view unchanged. Each final callback stops
 * the refresh indicator first, then shows content, empty or error. A not-found result is shown the
 * same way as an empty list.
 */
package ru.dalvoza.presentation.promotion.promocode

import app.promotion.PromotionDataSource
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver

/**
 * The customer's current promo codes, page by page. The list is loaded again on pull-to-refresh,
 * on retry and when the screen is shown again (a code may have been issued meanwhile).
 */
class PromoCodesPresenter(
    rxSchedulers: SchedulerProvider,
    private val promotionDataSource: PromotionDataSource,
) : BasePresenter2<PromoCodesView>(), IPromoCodesPresenter {

    /**
     * Paging subscriptions go into the presenter's disposables, so they are cleared along with
     * them.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers)

    override fun start() = load(showLoading = true)

    /**
     * Visibility changes and pull-to-refresh pass false, so the full-screen loading state is
     * skipped and only the refresh indicator shows.
     */
    override fun onScreenVisibilityChanged() = load(showLoading = false)

    override fun onSwipeRefreshPulled() = load(showLoading = false)

    override fun retry() = load(showLoading = true)

    override fun onCreatePromoCodeClicked() = view.openPromotions()

    private fun load(showLoading: Boolean) {
        // Disposing first stops callbacks from an earlier load from reaching the view once the new
        // one has started.
        pageReceiver.pagingDisposable.dispose()
        pageReceiver.startPaging(
            pageLoader = { page -> promotionDataSource.getPromoCodes(page, PAGE_SIZE) },
            itemsTransformer = { _, items -> Single.just(items) },
            pagedListReceiveInvoker = view::showPromoCodes,
            loadingStateInvoker = view::setLoadingState,
            emptyStateInvoker = { view.stopRefreshing(); view.showEmpty() },
            errorStateInvoker = { view.stopRefreshing(); view.showError(it) },
            notFoundStateInvoker = { view.stopRefreshing(); view.showEmpty() },
            initialLoadStateInvoker = { view.stopRefreshing(); view.showContent() },
            beforeInitialLoadInvoker = { if (showLoading) view.showLoading() },
        )
    }

    private companion object {
        /**
         * The page size asked of getPromoCodes for each page.
         */
        const val PAGE_SIZE = 20
    }
}
