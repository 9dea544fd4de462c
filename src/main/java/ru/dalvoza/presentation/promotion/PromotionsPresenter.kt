/*
 * Loads promotions in pages of 20 and pushes each page and each state change to the view. start
 * loads once and also reloads whenever the auth subscription emits; that subscription is tied to
 * the fragment view's visibility. refresh reloads on demand.
 */
package ru.dalvoza.presentation.promotion

import app.delivery2.PromotionData
import app.delivery2.PromotionMapper
import app.deeplink2.OpenSource
import app.promotion.ProductSliderUseCase
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/**
 * The promotions list: pages of promotions from the server, reloaded when the region (user data)
 * changes while the screen is shown. [isCustomPromo] is kept for the screen (shown as a tab).
 */
class PromotionsPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val getPromotions: ProductSliderUseCase,
    private val subscribeToRegionChanges: SubscribeAuthUseCase,
    private val viewVisibilityAwareSubscription: FragmentViewVisibilityAwareSubscriptionImpl,
    val openSource: OpenSource,
    val isCustomPromo: Boolean,
) : BasePresenter2<PromotionsView>(), LifecyclePresenter {

    /**
     * Paging work is registered in the presenter's disposables.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers)

    override fun start() {
        viewVisibilityAwareSubscription.subscribe(
            subscribeToRegionChanges.execute(SubscribeAuthUseCase.Params(true))
        ) { load() }
        load()
    }

    /**
     * The view's retry action ends up here.
     */
    fun refresh() = load()

    fun onPromotionClicked(promotion: PromotionData) {
        view.openPromotion(promotion.id)
    }

    private fun load() {
        // Stops the previous paging run before starting another, so that a reload replaces it.
        pageReceiver.pagingDisposable.dispose()
        // Each page is fetched with PAGE_SIZE and mapped through PromotionMapper.asView. Not found
        // is shown the same as empty. The loading view shows before the first load, and content
        // shows after it.
        pageReceiver.startPaging(
            pageLoader = { page -> getPromotions.promotionDataSource.getPromotions(page, PAGE_SIZE) },
            itemsTransformer = { _, items -> Single.just(items.map(PromotionMapper::asView)) },
            pagedListReceiveInvoker = view::showPromotions,
            loadingStateInvoker = view::setLoadingState,
            emptyStateInvoker = view::showEmpty,
            errorStateInvoker = view::showError,
            notFoundStateInvoker = { view.showEmpty() },
            initialLoadStateInvoker = view::showContent,
            beforeInitialLoadInvoker = view::showLoading,
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
