/*
 * Drives a search screen by sending query text to the catalog search use case, pairing each result
 * with a favourites lookup and rendering the page through the view. updateQuery waits before
 * searching and cancels the previous wait through queryObserver, while submitSearch searches at
 * once. start records a screen event, listens for favourite changes and loads a price restriction
 * flag. Each Rx chain subscribes on the io scheduler, delivers to the main scheduler and is added
 * to the shared disposables bag from BasePresenter2.
 */
package ru.dalvoza.presentation.catalog.search

import app.analytics2.EventSink
import analytics2.AnalyticsEvent2
import app.catalog2.CatalogSearchUseCase
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit
import app.delivery2.CatalogPage
import arrow.core.Either
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite as CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.toEither
import ru.dalvoza.presentation.base.BasePresenter2

class SearchPresenter(
        private val rxSchedulers: SchedulerProvider,
        private val findGoods: CatalogSearchUseCase,
        private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
        private val checkIfProductsFavorites: CheckIfProductsFavorites,
        private val addFavoriteProduct: AddFavoriteProduct,
        private val removeFavoriteProduct: RemoveFavoriteProduct,
        private val requestSettings: RequestSettingsUseCase,
        private val analytics: EventSink
) : BasePresenter2<SearchScreen>(), SearchPresenter2, SearchPresenterContract {

    /**
     * The check in updateQuery is length > minQueryLength, so a query needs at least three
     * characters: "ab" shows nothing found, while "abc" starts a search.
     */
    private val minQueryLength = 2
    /**
     * A new updateQuery call within these 1200 ms disposes the pending timer, so only the last
     * query typed is searched.
     */
    private val debounceMillis: Long = 1200
    /**
     * Holds the latest debounced search from updateQuery so the next call can dispose it; the same
     * disposable is also kept in the bag.
     */
    private var queryObserver: Disposable? = null
    /**
     * A page with no products or categories and a total of 0, passed to showFilters to clear the
     * filters whenever the query changes.
     */
    private val emptyGoods = CatalogPage(emptyList(), emptyList(), 0)

    // Every subscription of the screen ends with the presenter.
    private val subscriptionsBag get() = disposables

    /**
     * A page counts as empty when it has no products and no category with sortOrder > 0. For
     * example, sortOrders [0, 0] with no products keep the progress shown, while [0, 3] shows the
     * second category's id as the selected tag.
     */
    private fun handleGoods(goods: CatalogPage) {
        val items = goods.products
        val categories = goods.categories
        if (items.isEmpty() && categories.filter { it.sortOrder > 0 }.isEmpty()) {
            view.showProgress()
        } else {
            view.showSelectedTags(categories.filter { it.sortOrder > 0 }.map { it.id }.toSet())
            view.showFilters(goods)
            view.hideProgress()
        }
    }

    /**
     * Searches immediately with no debounce and leaves queryObserver untouched; the empty state is
     * shown as soon as the chain is subscribed.
     */
    override fun submitSearch(query: String) {
        val goodsSub = searchGoods(query)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { view.showEmptyState() }
                .subscribe(
                        { goods -> handleGoods(goods) },
                        { view.showError(it) }
                )
        addDisposable(subscriptionsBag, goodsSub)
    }

    /**
     * No lookup happens here: the given product is wrapped in Single.just and shown as is, and
     * doFinally hides the progress after success, error or disposal.
     */
    override fun openProduct(product: Product) {
        view.setLoading(true)
        Single.just(product)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doFinally { view.hideProgress() }
                .subscribe({
                    view.showProduct(it)
                }, {
                    view.showError(it)
                })
                .also { addDisposable(subscriptionsBag, it) }
    }

    /**
     * Follows the same path as openProduct, ending in view.showProduct for the same product.
     */
    override fun showProductActions(product: Product) {
        view.setLoading(true)
        Single.just(product)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doFinally { view.hideProgress() }
                .subscribe({
                    view.showProduct(it)
                }, {
                    view.showError(it)
                }).also { addDisposable(subscriptionsBag, it) }
    }

    /**
     * Rebuilds the page from the search result, then asks which of its product ids are favourites.
     * That set goes to showSelectedTags on the main thread before switching back to io and
     * emitting the page unchanged. A failed favourites check fails the whole search.
     */
    fun searchGoods(query: String): Single<CatalogPage> {
        return findGoods.execute(CatalogSearchUseCase.SearchQuery(query))
                .map { CatalogPage(it.categories, it.products, it.total) }
                .flatMap { goods ->
                    checkIfProductsFavorites.execute(
                            CheckIfProductsFavorites.Params(goods.products.map { it.id }.toSet())
                    )
                            .subscribeOn(rxSchedulers.ioScheduler)
                            .observeOn(rxSchedulers.mainScheduler)
                            .doOnSuccess { view.showSelectedTags(it) }
                            .observeOn(rxSchedulers.ioScheduler)
                            .map { goods }
                }
    }

    override fun updateQuery(query: String) {
        queryObserver?.dispose()
        view.showFilters(emptyGoods)
        // Blank text fails even when it is long enough, so three spaces lead to showNothingFound.
        if (query.length > minQueryLength && !query.isBlank()) {
            // The timer runs on the computation scheduler whatever subscribeOn says, and the
            // search starts only after it fires.
            queryObserver = Single.timer(debounceMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .flatMap { searchGoods(query) }
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSubscribe { view.showEmptyState() }
                    .doAfterSuccess { goods ->
                        val categories = goods.categories
                        val items = goods.products
                        // doAfterSuccess runs after the success consumer, so handleGoods renders
                        // the page before any automatic navigation to a lone category or product.
                        if (items.isEmpty() && categories.size == 1) {
                            // Переходим в категорию
                            view.showItem(categories.single())
                        } else if (items.size == 1 && categories.isEmpty()) {
                            // Переходим в карточку товара
                            view.showProduct(items.single())
                        }
                    }
                    .subscribe(
                            { goods -> handleGoods(goods) },
                            { view.showError(it) }
                    )
                    .also {
                        // Adding it to the bag disposes the last search together with the
                        // presenter, even if no later query arrives.
                        addDisposable(subscriptionsBag, it)
                    }
        } else {
            // By this point the previous search is already disposed and the filters are cleared.
            view.showNothingFound()
        }
    }

    override fun start() {
        analytics.track(AnalyticsEvent2.screen(AnalyticsScreen.SEARCH, null))
        // Each favourite change passes its product id and state to view.showQuery; completion of
        // the stream does nothing.
        addDisposable(subscriptionsBag, subscribeToFavoriteChanges(NoParams)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({ favorite ->
                    view.showQuery(favorite.productId, favorite.isFavorite)
                }, {
                    view.showError(it)
                }, {
                })
        )
        addDisposable(subscriptionsBag, rxSingle {
            // A Left from requestSettings becomes null, so the flag is true only when
            // priceRestriction.enabled is exactly true; missing settings give false.
            val response = when (val either = requestSettings().toEither()) {
                is Either.Right -> either.value
                is Either.Left -> null
            }
            response?.settings?.priceRestriction?.enabled == true
        }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { view.showEmptyState() }
                .subscribe({
                    view.priceRestriction(it)
                }, {
                    view.showError(it)
                })
        )
    }

    /** The whole result list for the query opens in the catalog. */
    override fun onSeeAllClick(query: String) {
        view.openCatalog(query)
    }

    override fun onProductClick(product: Product) {
        // Opens the product directly, without the loading indicator that openProduct sets.
        view.showProduct(product)
    }

    /** A favourite product is removed from the favourites, any other one is added. */
    override fun onFavoriteClick(productId: String, isFavorite: Boolean) {
        val change = if (isFavorite) {
            removeFavoriteProduct(RemoveFavoriteProduct.Params(productId))
        } else {
            addFavoriteProduct(AddFavoriteProduct.Params(productId))
        }
        // Success does nothing here, and only a failure reaches the view.
        change.subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({}, { view.showError(it) })
                .also { addDisposable(subscriptionsBag, it) }
    }
}
