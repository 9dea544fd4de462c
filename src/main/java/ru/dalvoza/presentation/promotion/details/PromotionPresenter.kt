/*
 * Runs a promotion details screen: it loads one promotion, its promo code for signed-in users and
 * the promotion's products, and pushes each result to the view. getPromotion is the main chain: it
 * stores the loaded promotion, branches on authorization to fetch or register a promo code, then
 * starts product paging and shows the promotion on the main thread. A promo-code request made
 * before the promotion has loaded is kept in pendingAction and run when the load succeeds. Every
 * subscription goes into the inherited disposables; the latest load is also kept in disposable so
 * a region change can cancel and restart it.
 */
package ru.dalvoza.presentation.promotion.details

import analytics2.AnalyticsEvent2
import analytics2.ClickEvent
import analytics2.PromotionItem
import analytics2.SelectItemEvent
import analytics2.TakePartCompletedEvent
import analytics2.ViewPromotionEvent
import app.analytics2.EventSink
import app.deeplink2.OpenSource
import app.deeplink2.toScreenOpenedReason
import app.delivery2.PromoCode2
import app.delivery2.PromoCodeMapper
import app.delivery2.PromotionData
import app.delivery2.PromotionMapper
import app.promotion.PromotionDetailsUseCase
import app.promotion.PromotionReadUseCase
import app.promotion.PromotionUpdateUseCase
import appinfo.ApplicationInfo2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import timber.log.Timber
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ClickedElement
import ru.dalvoza.analytics.constants.ItemListName
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite as CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

class PromotionPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val subscribeToRegionChanges: SubscribeAuthUseCase,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    private val getPromotion: PromotionReadUseCase,
    private val isAuthorized: AuthStateObservable,
    private val getPromotionPromoCode: PromotionDetailsUseCase,
    private val registerPromotionPromoCode: PromotionUpdateUseCase,
    private val getProducts: GetProducts,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val analytics: EventSink,
    private val applicationInfo: ApplicationInfo2,
    private val referralLinkFactory: ReferralLinkFactory,
    private val viewVisibilityAwareSubscription: FragmentViewVisibilityAwareSubscriptionImpl,
    private val routeSource: OpenSource
) : BasePresenter2<PromotionView>(),
    PromotionContract {

    /**
     * Read by start() for analytics and by getPromotion() for the request, so it is expected to be
     * assigned before start() runs.
     */
    override var promotionId: String = ""
    /**
     * Assigned inside getPromotion's chain; checkPromoCodeAndRegister and onShareClicked test
     * isInitialized, but onProductClicked, onTakePartClicked, onPromoCodeClicked,
     * onPromotionIdClicked and registerPromoCodeInternal read it directly and so need a loaded
     * promotion.
     */
    private lateinit var promotion: PromotionData

    /**
     * Last promo code passed to processPromoCode; while null, onPromoCodeClicked does nothing.
     */
    private var promoCodeView: PromoCode2? = null

    /**
     * Subscription of the most recent getPromotion call; it starts as the DISPOSED marker so the
     * region-change handler can pass it to disposables.remove before any load has finished.
     */
    private var disposable: Disposable = DisposableHelper.DISPOSED
    // Action requested before the promotion was loaded; run once it arrives
    private var pendingAction: (() -> Unit)? = null

    /**
     * Maximum number of products asked for in the single page that loadPageData actually requests.
     */
    private val pageSize = 20
    /**
     * Paging shares the presenter's disposables and schedulers, so its subscriptions end with the
     * presenter's.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers)

    override fun start() {
        analytics.track(
            AnalyticsEvent2(
                screen = AnalyticsScreen.PROMOTION_DETAILS,
                view = AnalyticsView.PROMOTION_DETAILS,
                region = promotionId,
                openType = routeSource.toScreenOpenedReason(),
                type = ItemType.PROMOTION
            )
        )
        // Subscribe to region change
        viewVisibilityAwareSubscription.subscribe(
            subscribeToRegionChanges.execute(SubscribeAuthUseCase.Params(true))
        ) {
            // Drops the previous load and stops product paging before reloading, so results for
            // the old region cannot reach the view after the new request starts.
            disposables.remove(disposable)
            pageReceiver.pagingDisposable.dispose()
            getPromotion()
        }

        // Mirrors favorite changes onto single products in the list; the empty error handler means
        // an error ends this stream without showing anything.
        subscribeToFavoriteChanges.execute(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe(
                { view.setFavorite(it.productId, it.isFavorite) },
                {}
            )
            .also { disposables.add(it) }

        // Initial load; runs after both subscriptions above exist, so changes during the load are
        // not missed.
        getPromotion()
    }

    /**
     * Only records analytics; it reads promotion.id, so the promotion must already be loaded.
     */
    override fun onProductClicked(item: Product) {
        analytics.track(
            SelectItemEvent(
                list = PromotionItem(promotion.id),
                item = item.id,
                listName = ItemListName.PROMOTION_DETAILS,
                itemName = item.name,
                view = AnalyticsView.SPLASH
            )
        )
    }

    override fun onProductAddToFavorites(productId: String) {
        changeFavorite(productId, true)
    }

    override fun onProductRemoveFromFavorites(productId: String) {
        changeFavorite(productId, false)
    }

    override fun checkPromoCodeAndRegister() {
        val checkPromoCodeAction: () -> Unit = {
            promotion.let { promotion ->
                val params = PromotionDetailsUseCase.PromotionDetailsParams(
                    promotion.id
                )
                // Fetches the existing code; a NotFoundException switches to registering a new
                // one, while any other error stays an error and reaches view.showError.
                getPromotionPromoCode.promotionDataSource.getPromoCode(params.promotionId)
                    .map(PromoCodeMapper::asView)
                    // No promo code yet: register one
                    .onErrorResumeNext {
                        if (it is NotFoundException) {
                            registerPromoCodeInternal()
                        } else {
                            Single.error(it)
                        }
                    }
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSubscribe { view.showLoading() }
                    .doAfterSuccess { view.hideLoading() }
                    .subscribe(
                        ::processPromoCodeRegistration,
                        view::showError
                    )
                    .also { disposables.add(it) }
            }
        }
        // If the promotion is not loaded yet, the action is stored and getPromotion's success
        // handler runs it once; a failed load discards it.
        if (::promotion.isInitialized) {
            checkPromoCodeAction()
        } else {
            pendingAction = checkPromoCodeAction
        }
    }

    override fun onTakePartClicked() {
        analytics.track(
            ClickEvent(
                view = AnalyticsView.SPLASH,
                element = ClickedElement.TAKE_PART,
                item = PromotionItem(
                    promotionId = promotion.id,
                ),
                type = ItemType.PROMOTION,
            )
        )
    }

    override fun onShareClicked() {
        // Retail builds always share a referral link; other builds share the text only when it is
        // not blank, which matches how getPromotion sets share visibility.
        if (!::promotion.isInitialized) {
            return
        } else if (applicationInfo.applicationType == ApplicationType.RETAIL) {
            view.shareLink(
                referralLinkFactory.createPromotionLink(
                    promotionId = promotion.id
                )
            )
        } else if (promotion.shareText.isNotBlank()) {
            view.shareText(promotion.shareText)
        }
    }

    override fun getPromotion() {
        getPromotion.invoke(PromotionReadUseCase.PromotionReadParams(promotionId))
            .map(PromotionMapper::asView)
            .doOnSuccess { promotion = it }
            .doOnSuccess {
                // Analytics for viewing the promotion are sent on each successful load, including
                // reloads after a region change.
                analytics.track(
                    ViewPromotionEvent(
                        id = it.id,
                        title = it.name,
                        view = AnalyticsView.SPLASH,
                    )
                )
            }
            .flatMap { promotion ->
                isAuthorized.authDataSource
                    .observeAuthorized()
                    .flatMapCompletable { isAuthorized ->
                        if (isAuthorized) {
                            // Signed-in users: the code is fetched, shown on the main thread
                            // through processPromoCode, then the chain returns to io and drops the
                            // value.
                            val params = PromotionDetailsUseCase.PromotionDetailsParams(
                                promotion.id
                            )
                            getPromotionPromoCode.promotionDataSource.getPromoCode(params.promotionId)
                                .map(PromoCodeMapper::asView)
                                .observeOn(rxSchedulers.mainScheduler)
                                .doOnSuccess { processPromoCode(it) }
                                .observeOn(rxSchedulers.ioScheduler)
                                .ignoreElement()
                                .onErrorResumeNext {
                                    // No code exists: an active promotion triggers
                                    // registerPromoCode on the main thread, as a separate
                                    // subscription with its own loading, and an inactive one
                                    // simply continues. Any other error fails the whole load and
                                    // reaches the error handler below.
                                    if (it is NotFoundException) {
                                        if (promotion.active) {
                                            Completable.complete()
                                                .observeOn(rxSchedulers.mainScheduler)
                                                .doOnComplete { registerPromoCode() }
                                                .observeOn(rxSchedulers.ioScheduler)
                                        } else {
                                            Completable.complete()
                                        }
                                    } else {
                                        Completable.error(it)
                                    }
                                }
                        } else {
                            // Signed-out users: for an active promotion loading is hidden early;
                            // nothing else happens on this branch.
                            if (promotion.active) {
                                Completable.complete()
                                    .observeOn(rxSchedulers.mainScheduler)
                                    .doOnComplete(view::hideLoading)
                                    .observeOn(rxSchedulers.ioScheduler)
                            } else {
                                Completable.complete()
                            }
                        }
                    }
                    .andThen(Single.just(promotion))
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSuccess {
                // Any paging left from an earlier load is stopped before new paging starts.
                pageReceiver.pagingDisposable.dispose()
                // Only page 1 calls getProducts; any later page returns an empty Page at once. For
                // page 1 the product ids are checked for favorites, showFavorites runs on the main
                // thread, and then the same page is passed on.
                pageReceiver.startPaging(
                    loadPageData = { page ->
                        // All promotion products come in the first page
                        if (page > 1) Single.just(Page(emptyList(), 0))
                        else getProducts(
                            GetProducts.Params(
                                ProductFilterParams.Promotion(promotion.id),
                                page,
                                emptySet(),
                                pageSize = pageSize
                            )
                        )
                            .flatMap { page ->
                                checkIfProductsFavorites(
                                    CheckIfProductsFavorites.Params(page.items.map { it.id }.toSet())
                                )
                                    .subscribeOn(rxSchedulers.ioScheduler)
                                    .observeOn(rxSchedulers.mainScheduler)
                                    .doOnSuccess(view::showFavorites)
                                    .observeOn(rxSchedulers.ioScheduler)
                                    .map { page }
                            }
                    },
                    convertPageItems = { _, items ->
                        Single.just(items)
                    },
                    showItems = view::showProducts,
                    showState = view::showProductsLoadingState,
                    setRefreshing = { view.setProductsRefreshing(false) },
                    showError = view::showError,
                    showConnectionError = { },
                    clearRecyclerView = { view.setProductsRefreshing(true) },
                    showRecyclerViewState = { }
                )
            }
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess {
                // With a pending action the indicator stays visible, since that action's request
                // shows and hides loading itself.
                if (pendingAction == null) view.hideLoading()
            }
            .subscribe(
                {
                    // Retail: the promotion is always shown with sharing enabled, then any pending
                    // action runs. Other builds show the promotion only when nothing is pending;
                    // otherwise they run the pending action instead.
                    if (applicationInfo.applicationType == ApplicationType.RETAIL) {
                        view.showPromotion(it)
                        view.setShareVisible(true)
                        pendingAction?.invoke()
                        pendingAction = null
                    } else {
                        if (pendingAction == null) {
                            view.showPromotion(it)
                            view.setShareVisible(it.shareText.isNotBlank())
                        } else {
                            pendingAction?.invoke()
                            pendingAction = null
                        }
                    }
                },
                {
                    // Clearing pendingAction on failure keeps it from running after some later,
                    // successful load.
                    Timber.d(it)
                    pendingAction = null
                    if (it is NotFoundException) {
                        view.showNotFound(it.message)
                    } else {
                        view.showError(it)
                    }
                }
            )
            .also {
                // Kept apart from disposables so the region-change handler can remove exactly this
                // load.
                disposable = it
                disposables.add(it)
            }
    }

    /**
     * The loading flag is reset in doFinally, so it clears on success and on failure; errors are
     * otherwise ignored.
     */
    private fun changeFavorite(productId: String, favorite: Boolean) {
        view.setFavoriteLoading(true)
        if (favorite) {
            addFavoriteProduct(AddFavoriteProduct.Params(productId))
        } else {
            removeFavoriteProduct(RemoveFavoriteProduct.Params(productId))
        }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doFinally { view.setFavoriteLoading(false) }
            .subscribe({}, {})
            .also { disposables.add(it) }
    }

    /**
     * isEmpty is checked before state, so an empty code shows the empty view whatever its state;
     * states not listed show nothing, though the code is still stored for the dialog.
     */
    private fun processPromoCode(promoCode: PromoCode2) {
        promoCodeView = promoCode
        when {
            promoCode.isEmpty -> view.showEmptyPromoCode()
            promoCode.state == PromoCode.State.NEW -> view.showNewPromoCode()
            promoCode.state == PromoCode.State.ACTIVE -> view.showActivePromoCode(promoCode)
            promoCode.state == PromoCode.State.USED -> view.showUsedPromoCode()
            else -> {
            }
        }
    }

    /**
     * Confirmation is shown only for a non-empty ACTIVE code; for example, a NEW code only reaches
     * showNewPromoCode.
     */
    private fun processPromoCodeRegistration(promoCode: PromoCode2) {
        processPromoCode(promoCode)
        if (!promoCode.isEmpty && promoCode.state == PromoCode.State.ACTIVE) {
            view.showPromoCodeRegistered(promoCode)
        }
    }

    /**
     * Shared by checkPromoCodeAndRegister's fallback and registerPromoCode; it reads promotion.id,
     * and the take-part analytics event is sent only after a successful registration.
     */
    private fun registerPromoCodeInternal(): Single<PromoCode2> =
        registerPromotionPromoCode.promotionDataSource.registerPromoCode(promotion.id)
            .map(PromoCodeMapper::asView)
            .doOnSuccess {
                analytics.track(
                    TakePartCompletedEvent(
                        view = AnalyticsView.PROMOTION_DETAILS,
                        item = PromotionItem(
                            promotionId = promotion.id,
                        ),
                        type = ItemType.PROMOTION
                    )
                )
            }

    override fun onPromoCodeClicked() {
        // No dialog and no analytics before a promo code has been loaded.
        val promoCode = promoCodeView ?: return
        analytics.track(
            ClickEvent(
                view = AnalyticsView.SPLASH,
                element = ClickedElement.PROMO_CODE,
                item = PromotionItem(
                    promotionId = promotion.id,
                ),
                type = ItemType.PROMOTION,
            )
        )
        view.showPromoCodeDialog(promoCode)
    }

    /**
     * Subscribed on its own and added only to disposables, so a region change does not cancel a
     * registration that is already running.
     */
    override fun registerPromoCode() {
        registerPromoCodeInternal()
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doAfterSuccess { view.hideLoading() }
            .subscribe(
                ::processPromoCodeRegistration,
                view::showError
            )
            .also { disposables.add(it) }
    }

    override fun onPromotionIdClicked() {
        // Needs a loaded promotion, because promotion is read directly.
        view.copyPromotionId(promotion.id)
    }

}
