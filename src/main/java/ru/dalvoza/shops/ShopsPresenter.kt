/*
 * Presents a searchable shop list and map. Shops come from a chained load: all shops, then the
 * region list, then the user's current region, and optionally the current shop id. Each result is
 * sent through a filter pipeline built at construction. The pipeline's steps read mutable
 * presenter fields (onlyAvailable, activityIds, searchQuery, userLocation, currentRegion) each
 * time they run. So every UI callback only updates a field and calls applyFilters, which pushes
 * the list, the shop set and the map markers to the view. Location and region lookups run on the
 * io scheduler and report back on the main scheduler.
 */
package ru.dalvoza.shops

import app.analytics2.EventSink
import android.os.SystemClock
import analytics2.AnalyticsEvent2
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.TimeUnit
import app.geo.GeoPoint
import navigation.RouteSource
import navigation.toScreenOpenedReason
import app.delivery2.GeoAreaData
import regionview.asView
import regionview.asViews
import ru.dalvoza.shops.R
import ru.dalvoza.ShopsFeatureConfig
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.ShopIdProvider
import ru.dalvoza.domain.auth.AuthDataHolder
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SaveRegionUseCase
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopActivity
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.shops.list.ShopItem
import shopsearch.ShopSorter
import shopsearch.ShopsFinder

internal class ShopsPresenter(
    val shopsDataSource: ShopsDataSource,
    val rxSchedulers: SchedulerProvider,
    val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    val getLocation: GetLocationImpl,
    val subscribeToRegionChanges: SubscribeAuthUseCase,
    val getRegion: UserUseCase,
    val getRegions: AuthDataHolder,
    val findUserRegion: FindUserRegion,
    val setRegion: SaveRegionUseCase,
    val getCurrentShop: ShopIdProvider,
    val shopSorter: ShopSorter,
    val shopsFinder: ShopsFinder,
    val analytics: EventSink,
    val resourceManager: SearchScannerPresenter,
    args: Args,
) : BasePresenter2<ShopsView>(), ShopsPresenter2 {

    internal data class Args(
        val routeSource: RouteSource,
        val shopsSource: DeliveryAddressRef?,
        val shouldFilterByRegion: Boolean,
        val showRegion: Boolean,
        val selectedShopId: String?,
    )

    /**
     * Guard set by getShops and cleared in its doFinally. While a load is in flight, later
     * getShops calls, including retry and focus refresh, return without doing anything.
     */
    var loading = false

    val routeSource: RouteSource = args.routeSource
    val shopsSource = args.shopsSource
    val showRegion = args.showRegion
    val selectedShopId = args.selectedShopId
    /**
     * Steps run in the order they are added: visibility, optional region, activities, search, then
     * sort. Each step gets the state returned by the previous one.
     */
    val filters: ShopsFilterPipeline = ShopsFilterPipeline().apply {
        // Keeps only shops that have an entry in the address map. When onlyAvailable is set, it
        // instead keeps the shops whose entry has the DeliveryNone option, starting from the full
        // input list. onlyAvailable is read each time the step runs, not when the pipeline is
        // built.
        fun visibilityFilterByMap(shops: List<Shop>, addresses: DeliveryAddressRef.ByMap): List<Shop> {
            val visibleShops = shops.filter { shop ->
                addresses.map.containsKey(shop.id)
            }

            return if (onlyAvailable) {
                val availableShopIds = addresses.map
                    .mapNotNull { (shopId, data) ->
                        shopId.takeIf { data.option == DeliveryOption.DeliveryNone }
                    }.toSet()
                shops.filter { it.id in availableShopIds }
            } else {
                visibleShops
            }
        }

        fun visibilityFilterById(shops: List<Shop>, ids: DeliveryAddressRef.ById): List<Shop> {
            // An empty id set disables this filter rather than hiding every shop.
            if (ids.ids.isEmpty()) return shops
            return shops.filter { it.id in ids.ids }
        }

        // Keeps shops that carry at least one selected activity. The toSet removes shops matched
        // by several ids. For example, with activityIds [a, b], shop X has a and b and shop Y has
        // b: flatMap gives [X, X, Y], which becomes [X, Y].
        fun activitiesFilter(shops: List<Shop>): List<Shop> {
            return if (activityIds.isNotEmpty()) {
                activityIds.flatMap { id ->
                    shops.filter { shop -> shop.activities.any { it.id == id } }
                }.toSet().toList()
            } else {
                shops
            }
        }

        val shouldFilterByRegion = args.shouldFilterByRegion

        // Chooses the visibility step from the kind of source in the arguments. A null source adds
        // no visibility step at all.
        val visibilityFilter = when (val source = shopsSource) {
            is DeliveryAddressRef.ByMap -> ShopListFilter { visibilityFilterByMap(it, source) }
            is DeliveryAddressRef.ById -> ShopListFilter { visibilityFilterById(it, source) }
            null -> null
        }

        if (visibilityFilter != null) {
            add(visibilityFilter)
        }

        if (shouldFilterByRegion) {
            add(RegionShopsFilter(this@ShopsPresenter))
        }

        add(ShopListFilter(::activitiesFilter))
        add(SearchShopsFilter(this@ShopsPresenter))
        add(SortShopsFilter(this@ShopsPresenter))
    }

    /**
     * Distinct activities gathered from the loaded shops. getShops fills it and onViewResumed
     * shows it. It is not the list that the filters use.
     */
    var shops = emptyList<ShopActivity>()
    var regions = emptyList<GeoAreaData>()
    var searchQuery = ""
    var onlyAvailable = false
    var activityIds: List<String> = emptyList()
    /**
     * Holds the region lookup started by onFindLocationClick, so that a search query change can
     * cancel it. It starts out already disposed, so disposing it before any lookup has no effect.
     */
    var searchTerm: Disposable = DisposableHelper.DISPOSED
    var currentRegion: Region? = null

    /**
     * Two minutes, which is 120000 ms. onMapReady compares elapsed realtime against
     * lastRefreshTime plus this value.
     */
    val refreshTimeout = TimeUnit.MINUTES.toMillis(2)
    @Volatile
    var lastRefreshTime = SystemClock.elapsedRealtime()

    @Volatile
    var userLocation: GeoPoint? = null

    /**
     * Set while a location request is pending, so that repeated getLocation calls do not start
     * parallel requests.
     */
    @Volatile
    var locationRequested = false

    override fun start() {
        val text = resourceManager.getString(R.string.shops_title)
        // Only the subscription is kept, so that it is disposed with the presenter. Its result is
        // not used here.
        disposables += resolveLocationIssuesOnUi.resolve(text).subscribe()

        analytics.track(AnalyticsEvent2.screen(AnalyticsScreen.SHOPS, routeSource.toScreenOpenedReason()))

        if (showRegion) {
            // Each region emission that is not null updates currentRegion and the finder. It then
            // reruns the whole pipeline and redraws only the map markers, without moving the
            // camera, before showing the picker. Errors are ignored.
            disposables += subscribeToRegionChanges.execute(SubscribeAuthUseCase.Params(true))
                .filter { it.region != null }
                .map { requireNotNull(it.region) }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnNext { region ->
                    currentRegion = region
                    shopsFinder.currentRegionId = region.id
                    shopsFinder.regions = regions
                    val allShops = filters.shops
                    var state = ShopsFilterPipeline.ShopsState(allShops, allShops, allShops)
                    for (step in filters.steps) {
                        state = step.filter(state)
                    }
                    view.showListAndMap(state.mapShops, false)
                }
                .subscribe({ view.showRegionPicker(it.asView()) }, {})
        }

        // The map is shown only for a map-backed source in which at least one shop's option is
        // DeliveryDate. Every other source hides it.
        view.setMapVisible(
            when (val source = shopsSource) {
                is DeliveryAddressRef.ByMap -> source.map.values.isNotEmpty()
                        && source.map.values.any { it.option is DeliveryOption.DeliveryDate }
                else -> false
            }
        )

        getLocation()
        getShops()
    }

    fun getLocation() {
        // The refresh time is stamped even when a request is already pending, which postpones the
        // next timeout-driven refresh in onMapReady.
        lastRefreshTime = SystemClock.elapsedRealtime()

        if (locationRequested) return
        locationRequested = true

        // userLocation is stored and the flag is cleared on the io side. The pipeline is then
        // rerun on the main thread, so the list and map are redrawn with the new location before
        // showLocation is called. Errors are ignored.
        disposables += getLocation.execute()
            .doOnSuccess { userLocation = it }
            .doFinally { locationRequested = false }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSuccess { applyFilters(false) }
            .subscribe(view::showLocation, {})
    }

    override fun onShopSelected(shop: Shop) {
        view.showShopDetails(shop)
    }

    override fun onShopInfoClicked(shop: Shop) {
        selectShop(shop, false)
    }

    fun selectShop(shop: Shop, focus: Boolean) {
        view.selectShopOnMap(shop.id, focus)
        // A delivery option is available only for a map-backed source. For any other source, or a
        // shop missing from the map, the card receives null.
        val addresses = shopsSource as? DeliveryAddressRef.ByMap
        val data = addresses?.map?.get(shop.id)
        view.showShopCard(shop, userLocation, data?.option)
    }

    fun applyFilters(moveCamera: Boolean): ShopsFilterPipeline.ShopsState {
        // Every filter step receives the result of the previous one.
        val allShops = filters.shops
        var state = ShopsFilterPipeline.ShopsState(allShops, allShops, allShops)
        for (step in filters.steps) {
            state = step.filter(state)
        }
        // listShops feeds the list, state.shops goes to setShops, and mapShops feeds the markers.
        // The three can differ after the steps run.
        val shops = state.listShops // It's used for list display.
        val addressesSource = shopsSource

        if (addressesSource is DeliveryAddressRef.ByMap) {
            // Each list item carries its delivery option from the address map, or null when the
            // shop has no entry.
            view.showShops(shops.map { ShopItem(it, addressesSource.map[it.id]?.option) })
        } else {
            view.showShops(shops.map { ShopItem(it, null) })
        }

        view.setShops(state.shops)
        view.showListAndMap(state.mapShops, moveCamera)

        return state
    }

    override fun onNoShopsToggled(enabled: Boolean) {
        onlyAvailable = enabled
        applyFilters(true)
    }

    override fun onSearchQueryChanged(query: String) {
        // Cancels any region lookup still pending from onFindLocationClick and clears its spinner,
        // so an old result cannot arrive after the user starts typing.
        searchTerm.dispose()
        view.setRefreshing(false)

        this.searchQuery = query
        val state = applyFilters(true)
        // The empty state is based on the map marker set, not on the list.
        view.setEmpty(state.mapShops.isEmpty())
    }

    override fun onFiltersApplied(activityIds: ArrayList<String>) {
        this.activityIds = activityIds
        applyFilters(false)
        view.showEmptyState()
    }

    override fun setRegion(region: GeoAreaData) {
        // The chosen area is copied field by field into a Region and saved. A loading indicator
        // covers the request, content is hidden when it ends, and a failure goes to showError.
        disposables += setRegion.execute(
            SaveRegionUseCase.Params(
                Region(
                    id = region.id,
                    name = region.name,
                    location = region.location,
                    bottomLeftBoundary = region.bottomLeftBoundary,
                    topRightBoundary = region.topRightBoundary
                )
            )
        )
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideContent() }
            .subscribe(
                view::onRegionSaved,
                { view.showError(it) }
            )
    }

    override fun onFindLocationClick() {
        // The known areas are converted to Region so the lookup can match the user against them.
        val regionList = regions.map {
            Region(
                id = it.id,
                name = it.name,
                location = it.location,
                bottomLeftBoundary = it.bottomLeftBoundary,
                topRightBoundary = it.topRightBoundary
            )
        }
        // The lookup gives up after 5 seconds and falls back to the configured default region
        // name. If it finds the region already selected, only the progress indicator is hidden;
        // otherwise the region is offered to the user. Errors are ignored.
        val disposable = findUserRegion.execute(FindUserRegion.Params(
            timeoutSeconds = 5,
            defaultRegionName = ShopsFeatureConfig.Regions.defaultRegionName,
            regions = regionList
        )).map { it.asView() }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.setRefreshing(true) }
            .doFinally { view.setRefreshing(false) }
            .subscribe(
                { region ->
                    if (region.id == currentRegion?.id) {
                        view.hideProgress()
                    } else {
                        view.showRegion(region)
                    }
                },
                { }
            )
        searchTerm = disposable
        disposables += disposable
    }

    fun getShops(moveCamera: Boolean = false) {
        if (loading) return
        loading = true

        // Loading regions and the current region are side steps that pass the shop list through
        // unchanged. A failure to get the user's region is turned into Unit, so the shops still
        // load without a current region.
        var shopsSingle = shopsDataSource.getAllShops()
            .flatMap { shops ->
                getRegions.execute(NoParams)
                    .map { it.asViews() }
                    .doOnSuccess { regions = it }
                    .map { shops }
            }
            .flatMap { shops ->
                getRegion.getUser()
                    .doOnSuccess { currentRegion = it }
                    .map { Unit }
                    .onErrorReturn { Unit }
                    .map { shops }
            }
        if (ShopsFeatureConfig.enabled) {
            // The title is shown on the main thread, then work switches back to io so the rest of
            // the chain stays off the main thread.
            shopsSingle = shopsSingle.flatMap { shopList ->
                getCurrentShop.getCurrentShopId()
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSuccess {
                        view.showTitle(it)
                    }
                    .observeOn(rxSchedulers.ioScheduler)
                    .map { shopList }
            }
        }
        disposables += shopsSingle
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doAfterSuccess { view.hideContent() }
            .doFinally { loading = false }
            .doOnSuccess { shops ->
                this.shops = shops.flatMap { it.activities }.distinctBy { it.id }
                // Falls back to an empty region id when no current region was loaded.
                shopsFinder.currentRegionId = currentRegion?.id ?: ""
                shopsFinder.regions = regions
                filters.shops = shops
            }.subscribe(
                { _ ->
                    currentRegion?.let { region ->
                        if (showRegion) {
                            view.showRegionPicker(region.asView())
                        }
                    }

                    // The camera is moved only when requested and no shop is preselected. A
                    // preselected shop is then looked up in the filtered state and, if it survived
                    // the filters, selected with focus.
                    applyFilters(selectedShopId == null && moveCamera).let { state ->
                        selectedShopId?.let { shopId ->
                            state.shops
                                .firstOrNull { it.id == shopId }
                                ?.let { selectShop(it, true) }
                        }
                    }
                },
                { view.showError(it) }
            )
    }

    override fun onViewResumed() {
        view.showActivities(shops)
    }

    override fun onListVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // Hiding the list is treated like the map becoming ready, so a stale location is
            // refreshed.
            onMapReady()
        }
    }

    override fun onMapReady() {
        // For example, with lastRefreshTime 10000 and now 130001, 130001 > 130000, so the location
        // is requested again.
        if (SystemClock.elapsedRealtime() > lastRefreshTime + refreshTimeout) {
            getLocation()
        }
    }

    override fun onRegionSelected(regionData: GeoAreaData) {
        setRegion(regionData)
    }

    override fun onRetryClicked() {
        getShops()
    }

    override fun onFocusRefresh() {
        // The cache is cleared first so the reload fetches fresh data. If a load is already
        // running, getShops returns early and only the clearing takes effect.
        shopsDataSource.clearShops()
        getShops()
    }
}
