/*
 * Loads the region list, chooses which region starts out selected, filters the list by a search
 * query and saves the region the user picks. getRegions runs one chain: fetch the regions, choose
 * a selected id, move that region to the top, and in the employee flow pass the shop region id to
 * the view before the list is shown. The regions list and currentQuery are shared by loading,
 * filtering and clearing. start triggers the first load, and onResume reloads only after a load
 * was sent to permission settings.
 */
package ru.dalvoza.region.select

import ru.dalvoza.region.R
import app.analytics2.EventSink as AnalyticsSender
import analytics2.AnalyticsEvent2 as AnalyticsEvent
import io.reactivex.Maybe
import io.reactivex.Single
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.UserUseCase as GetRegion
import ru.dalvoza.domain.auth.AuthDataHolder as GetRegions
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SetEmployeeRegionOverridenUseCase as SetEmployeeRegionOverriden
import ru.dalvoza.domain.auth.SaveRegionUseCase as SetRegion
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegion
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.region.select.RegionSelectRepository as ResourceManager

/**
 * The three boolean flags pick the branches: autoSelectSingleRegion chooses suggestion or
 * auto-pick over the user's saved region, and isEmployeeFlow adds the shop-region steps to both
 * loading and saving.
 */
class SelectRegionPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val getRegions: GetRegions,
    private val findUserRegion: FindUserRegion,
    private val getRegion: GetRegion,
    private val setRegion: SetRegion,
    private val setEmployeeRegionOverriden: SetEmployeeRegionOverriden,
    private val analytics: AnalyticsSender,
    private val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    private val resourceManager: ResourceManager,
    private val getEmployeeShopRegion: GetEmployeeShopRegion,
    private val isStartupFlow: Boolean,
    private val autoSelectSingleRegion: Boolean,
    private val isEmployeeFlow: Boolean,
) : BasePresenter2<SelectRegionView>(), SelectRegionContract {

    /**
     * Set only when loading fails with UserRoutedToSettingsForPermissionResolving; onResume clears
     * it and retries loading once.
     */
    private var routedToSettings: Boolean = false
    /**
     * Always the full, unfiltered list, reordered with the selected region first; filtering reads
     * from it but never replaces it, so clearing a query can show it again.
     */
    private var regions: List<Region> = listOf()
    private var employeeShopRegion: String? = null

    private val emptyQuery = ""
    /**
     * Holds the trimmed query now applied; an empty value means no filter is active.
     */
    private var currentQuery: String = ""

    /**
     * Trimming first means "mur " after "mur" changes nothing; a blank query goes to clearQuery
     * instead of filtering. For example, regions Moscow and Murmansk with query "MUR" leave only
     * Murmansk, since matching ignores case.
     */
    override fun onQueryChanged(query: String) {
        val prepared = query.trim()
        if (currentQuery == prepared) {
            return
        }

        if (prepared.isBlank()) {
            clearQuery()
            return
        }

        currentQuery = prepared
        val newRegions = regions.filter { it.name.contains(prepared, ignoreCase = true) }
        view.showRegions(newRegions, false)
    }

    override fun getRegions() {
        val disposable = getRegions.execute(NoParams)
            .flatMap {
                regions = it
                if (autoSelectSingleRegion) {
                    // With exactly one region there is nothing to choose, so it is selected and
                    // saved at once through onRegionClick.
                    if (it.size == 1) {
                        val region = it.first()
                        Single.just(region.id)
                            .observeOn(rxSchedulers.mainScheduler)
                            .doOnSuccess { view.selectRegion(it) }
                            .doOnSuccess { onRegionClick(region) }
                    } else {
                        // The found region is both selected and shown as a suggestion, and only
                        // its id goes on down the chain.
                        findUserRegion.execute(
                            FindUserRegion.Params(1L, "Москва", it)
                        )
                            .subscribeOn(rxSchedulers.ioScheduler)
                            .observeOn(rxSchedulers.mainScheduler)
                            .doOnSuccess {
                                view.selectRegion(it.id)
                                view.showSuggestedRegion(it)
                            }
                            .map(Region::id)
                    }
                } else {
                    // Without auto-selection the selected id comes from the current user's saved
                    // region.
                    getSelectedRegionId
                        .subscribeOn(rxSchedulers.ioScheduler)
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSuccess(view::selectRegion)
                }
            }
            .observeOn((rxSchedulers.ioScheduler))
            // Moves the selected region to the top of the list
            .doOnSuccess { id ->
                val mutableRegions = regions.toMutableList()
                // Example: regions [A(1), B(2), C(3)] and id 3 become [C, A, B]; an id that
                // matches no region leaves the order as it is.
                val regionById = regions.firstOrNull { it.id == id }
                if (regionById != null) {
                    mutableRegions.remove(regionById)
                    mutableRegions.add(0, regionById)
                    regions = mutableRegions
                } else {
                    regions = regions
                }
            }
            .flatMap {
                // The shop region id is a Maybe; ignoreElement lets the selected id continue
                // whether it emits or is empty.
                if (isEmployeeFlow) {
                    employeeShopRegionId
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSuccess { currentEmployeeShopRegionId ->
                            view.setEmployeeShopRegionId(currentEmployeeShopRegionId)
                        }
                        .ignoreElement()
                        .andThen(Single.just(it))
                } else {
                    Single.just(it)
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe {
                // Auto-selection shows the suggestion loader; other cases show the general loader.
                if (autoSelectSingleRegion) {
                    view.showSuggestionLoading()
                } else {
                    view.showLoading()
                }
            }
            .doAfterSuccess { view.hideLoading() }
            .subscribe(
                { _ ->
                    view.showRegions(regions, true)
                },
                {
                    // The permission error is not shown to the user; the flag makes onResume load
                    // again after returning from settings.
                    if (it is UserRoutedToSettingsForPermissionResolving) {
                        routedToSettings = true
                    } else {
                        view.showError(it)
                    }
                }
            )

        addDisposable(disposables, disposable)
    }

    override fun onRegionClick(region: Region) {
        // In the employee flow the override flag is written first and the region is saved after it
        // completes. For example, shop region 5 and a clicked region 7 give true. If there is no
        // shop region, the flag is skipped and the region is still saved.
        val disposable = setRegion.execute(SetRegion.Params(region))
            .let {
                if (isEmployeeFlow) {
                    employeeShopRegionId
                        .flatMapCompletable {
                            setEmployeeRegionOverriden.execute(
                                SetEmployeeRegionOverriden.Params(region.id != it)
                            )
                        }
                        .andThen(it)
                } else {
                    it
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ view.onRegionSelected() }, { view.showError(it) })
        addDisposable(disposables, disposable)
    }

    /**
     * lazy builds the Single once, and defer makes each subscription call getUser again, so a
     * reload reads current data.
     */
    private val getSelectedRegionId by lazy {
        Single.defer {
            getRegion.getUser()
                .map(Region::id)
        }
    }
    /**
     * Deferred like getSelectedRegionId; each emission also stores the id in employeeShopRegion.
     */
    private val employeeShopRegionId by lazy {
        Maybe.defer {
            getEmployeeShopRegion.execute(NoParams)
                .map(Region::id)
                .doOnSuccess { employeeShopRegion = it }
        }
    }

    override fun onResume() {
        if (routedToSettings) {
            routedToSettings = false
            getRegions()
        }
    }

    /**
     * Location issue resolution is subscribed on its own and is not awaited before loading starts.
     */
    override fun start() {
        val screenTitle = resourceManager.getString(R.string.region_select_title)
        val disposable = resolveLocationIssuesOnUi
            .resolve(screenTitle)
            .subscribe()
        addDisposable(disposables, disposable)

        getRegions()
        analytics.track(AnalyticsEvent.screen(AnalyticsScreen.REGION_LIST, null))
    }

    /**
     * The list is redrawn only if a filter was active, so clearing an already empty query does not
     * redraw it.
     */
    override fun clearQuery() {
        if (currentQuery.isNotBlank()) {
            view.showRegions(regions, true)
        }
        currentQuery = emptyQuery
    }
}
