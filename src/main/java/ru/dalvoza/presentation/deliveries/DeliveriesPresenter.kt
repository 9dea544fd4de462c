/*
 * Presents a courier's deliveries as a flat list of collapsible groups and keeps it in sync with
 * outside changes. start asks for location issues to be resolved and then calls hideRefresh, which
 * fetches the current location and then calls setLoading to load deliveries. setLoading builds
 * pickup, delivery and return groups plus the current delivery, then re-applies the selections and
 * expansions saved in currentDeliveryList. Selection-change and push notifications trigger a
 * reload, or defer it through isRefreshNeedShown while refresh is visible. isLoading lets only one
 * load run at a time.
 */
package ru.dalvoza.presentation.deliveries

import app.delivery3.DeliverySourceHolderC
import app.delivery2.toDeliveryDetails
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair
import ru.dalvoza.R
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.delivery.CurrentDeliveryNotSetException
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.delivery.DeliveryOptionsUseCase
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.notification.CourierAssignNotification as DeliveryAssignedNotification
import ru.dalvoza.presentation.notification.PushNotificator

class DeliveriesPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val deliveryItemsProcessor: ExpandableListToggler,
    private val deliveryChangeNotificator: DeliverySelectionNotifier,
    private val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    private val getCurrentLocation: GetCurrentLocation,
    private val getDeliveries: DeliveryOptionsUseCase,
    private val getCurrentDeliveryId: DeliverySourceHolderC,
    private val pushNotificator: PushNotificator,
    private val resourceManager: DeliveriesContext,
) : BasePresenter2<DeliveryListView>(), DeliveriesView {

    /**
     * Last list sent to the view; each reload reads its selected groups and expanded shops so the
     * new list opens the same way.
     */
    private var currentDeliveryList: List<Any> = emptyList()

    /**
     * Set only through setRefreshing; while true, notifications defer the reload instead of
     * starting it.
     */
    private var isRefreshVisible = false

    /**
     * Set when the user was sent to system settings for a permission, so onResume retries the
     * location and load once.
     */
    private var isNeedShowSettings = false

    /**
     * Pending-reload flag consumed by showEmpty.
     */
    private var isRefreshNeedShown = false
    
    /**
     * Guard against overlapping loads; set at the start of setLoading and cleared in its
     * doFinally.
     */
    internal var isLoading = false

    override fun start() {
        // The resolution result is not used here; the location request in hideRefresh runs
        // independently of it.
        resolveLocationIssuesOnUi.resolveWithMessage(resourceManager.context.getString(R.string.shipments_location_permission_message))
            .subscribe()
            .also { addDisposable(disposables, it) }

        hideRefresh()

        Observable.create(NotificationSubscriber(deliveryChangeNotificator))
            // changes sent by this presenter itself are ignored
            .filter { it != this.hashCode() }
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({
                // A notification during refresh only marks a pending reload, which showEmpty
                // performs later.
                if (isRefreshVisible) {
                    isRefreshNeedShown = true
                } else {
                    setLoading(true)
                }
            }, {})
            .also { addDisposable(disposables, it) }

        // A courier-assignment push follows the same reload-or-defer rule as the selection
        // notifications above.
        pushNotificator.subscribeToNotifications(DeliveryAssignedNotification::class.java)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({
                if (isRefreshVisible) {
                    isRefreshNeedShown = true
                } else {
                    setLoading(true)
                }
            }, {})
            .also { addDisposable(disposables, it) }
    }

    override fun setRefreshing(refreshing: Boolean) {
        isRefreshVisible = refreshing
    }

    override fun onResume() {
        // Clearing the flag first means returning from settings retries only once per visit.
        if (isNeedShowSettings) {
            isNeedShowSettings = false
            hideRefresh()
        }
    }

    override fun hideRefresh() {
        // Deliveries load only after the location succeeds; a location failure shows an error or
        // waits for onResume and never calls setLoading.
        getCurrentLocation(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.hideProgress() }
            .subscribe({
                view.showPickupPoint(it)
                setLoading(true)
            }, {
                when (it) {
                    is UserRoutedToSettingsForPermissionResolving -> {
                        // No error is shown; onResume sees this flag and retries after the user
                        // comes back from settings.
                        isNeedShowSettings = true
                    }
                    is PermissionDeniedPermanentlyException -> {
                        view.showError(it)
                    }
                    else -> view.showError(it)
                }
            })
            .also { addDisposable(disposables, it) }
    }

    override fun setLoading(inProgress: Boolean) {
        // A call made while a load runs is dropped, not queued, so its inProgress value has no
        // effect.
        if (isLoading) {
            return
        }
        isLoading = true
        if (inProgress) {
            view.hideProgress()
        }
        getDeliveries(NoParams)
            .map {
                // Each of the three types becomes a list of details; a type absent from the source
                // maps to null and is replaced by an empty list further down.
                mapOf(
                    Pair(
                        DeliveryDataSource.DeliveryType.PICKUP,
                        it[DeliveryDataSource.DeliveryType.PICKUP]?.map { delivery -> delivery.toDeliveryDetails() }
                    ),
                    Pair(
                        DeliveryDataSource.DeliveryType.DELIVER,
                        it[DeliveryDataSource.DeliveryType.DELIVER]?.map { delivery -> delivery.toDeliveryDetails() }
                    ),
                    Pair(
                        DeliveryDataSource.DeliveryType.RETURN,
                        it[DeliveryDataSource.DeliveryType.RETURN]?.map { delivery -> delivery.toDeliveryDetails() }
                    )
                )
            }
            .flatMap { deliveries ->
                getCurrentDeliveryId(NoParams).onErrorResumeNext { ex: Throwable ->
                    if (ex is CurrentDeliveryNotSetException) {
                        // Having no current delivery is not an error: the empty id keeps the
                        // pipeline going, so the lookup below normally finds no current delivery.
                        Single.just("")
                    } else {
                        Single.error(ex)
                    }
                }.map { currentDeliveryId ->
                    val pickupList =
                        deliveries[DeliveryDataSource.DeliveryType.PICKUP] ?: emptyList()
                    val deliveryList =
                        deliveries[DeliveryDataSource.DeliveryType.DELIVER] ?: emptyList()
                    val returnList =
                        deliveries[DeliveryDataSource.DeliveryType.RETURN] ?: emptyList()

                    // The current delivery is the DELIVER item whose id matches and whose sort
                    // resolves to DELIVERY; it is taken out of the delivery group and appended
                    // after the three groups.
                    val currentDelivery: CurrentDeliveryDelegate.CurrentDeliveryHolder? =
                        deliveryList.find {
                            val sort = DeliverySort.of(it.state, it.order.state, it.pickupCode)
                            it.deliveryId == currentDeliveryId && sort == DeliverySort.DELIVERY
                        }?.let {
                            CurrentDeliveryDelegate.CurrentDeliveryHolder(it)
                        }

                    val filteredList =
                        deliveryList.filterNot { it.deliveryId == currentDelivery?.delivery?.deliveryId }

                    val shopsFromPickupList = pickupList.map { it.shop }
                    // Pickups are grouped by shop id, and the first matching shop stands for the
                    // group; first cannot fail because each id comes from the same list. Example:
                    // pickups at shops A, B, A give ShopItem A with two deliveries and ShopItem B
                    // with one.
                    val pickupShopList = pickupList
                        .groupBy { it.shop.id }
                        .map { (shopId, shopDeliveries) ->
                            val shop = shopsFromPickupList.first { shop -> shop.id == shopId }
                            ShopAdapterDelegate.ShopItem(shop, ArrayList(shopDeliveries.map { deliveryDetails ->
                                DeliveryAdapterDelegate.DeliveryItem.ShopDeliveryItem(deliveryDetails, shop)
                            }))
                        }
                    val deliveryMapped = filteredList.map { DeliveryAdapterDelegate.DeliveryItem.PlainDeliveryItem(it) }
                    val returnMapped = returnList.map { DeliveryAdapterDelegate.DeliveryItem.ReturnDeliveryItem(it) }
                    val context = deliveryItemsProcessor.context
                    // Order is pickup, delivery, return, then the optional current-delivery
                    // holder; the string ids are what the restore step below matches against.
                    val groupedMapping: List<Any> = listOf(
                        DeliveryStateDelegate.GroupItem(
                            "pickup",
                            context.getString(R.string.deliveries_state_pickup),
                            ArrayList(pickupShopList)
                        ),
                        DeliveryStateDelegate.GroupItem(
                            "delivery",
                            context.getString(R.string.deliveries_state_delivery),
                            ArrayList(deliveryMapped)
                        ),
                        DeliveryStateDelegate.GroupItem(
                            "return",
                            context.getString(R.string.deliveries_state_return),
                            ArrayList(returnMapped)
                        )
                    ) + listOfNotNull(currentDelivery)
                    // Group ids and shop ids from the previous list are put into one list, and
                    // both kinds are matched against it.
                    val previousSelectedDeliveryId =
                        currentDeliveryList.filter {
                            (it is DeliveryStateDelegate.GroupItem && it.selected) ||
                                (it is ShopAdapterDelegate.ShopItem && it.expanded)
                        }.map {
                            when (it) {
                                is DeliveryStateDelegate.GroupItem -> {
                                    it.id
                                }
                                is ShopAdapterDelegate.ShopItem -> {
                                    it.shop.id
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                    val itemsWithSelected =
                        groupedMapping.filter {
                            it is DeliveryStateDelegate.GroupItem && it.id in previousSelectedDeliveryId
                        }
                    // Each position is looked up in the accumulated list, not in groupedMapping,
                    // so every toggle works on the output of the previous one.
                    val itemsToUpdate = itemsWithSelected.fold(groupedMapping) { acc, listItem ->
                        val position = acc.indexOf(listItem)
                        deliveryItemsProcessor.toggleDeliveries(position, acc)
                    }

                    // At top level groupedMapping holds only groups and the current-delivery
                    // holder, so a shop can be re-expanded only if a group toggle above placed its
                    // ShopItem in the flat list.
                    val shops = itemsToUpdate.filter {
                        it is ShopAdapterDelegate.ShopItem && it.shop.id in previousSelectedDeliveryId
                    }
                    val itemsToUpdate2 = shops.fold(itemsToUpdate) { acc, listItem ->
                        val position = acc.indexOf(listItem)
                        deliveryItemsProcessor.toggleShopItems(position, acc)
                    }

                    // The second value maps each shop object to all its deliveries of every type,
                    // including the current delivery; unlike the pickup grouping it is keyed by
                    // the shop itself, not its id.
                    itemsToUpdate2 to (returnList + (deliveryList + pickupList)).groupBy { it.shop }
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSuccess {
                currentDeliveryList = it.first
            }
            .doAfterSuccess {
                // Runs after the subscriber has shown the items: hideProgress is called, then
                // showProgress.
                view.hideProgress()
                view.showProgress()
            }
            .doFinally {
                // Runs on success, error or disposal, so a failed or cancelled load never blocks
                // the next setLoading.
                isLoading = false
            }
            .subscribe({ (list, shopsDeliveries) ->
                currentDeliveryList = list
                // The flat list drives the main list; the per-shop map is passed to the view
                // separately.
                view.showItems(list)
                view.showShopDeliveries(shopsDeliveries)
            }, view::showError)
            .also {
                addDisposable(disposables, it)
            }
    }

    override fun showDeliveries(itemPosition: Int, list: List<Any>) {
        // Storing the toggled list is what lets the next reload restore this group's state.
        val toggledList = deliveryItemsProcessor.toggleDeliveries(itemPosition, list)
        view.showItems(toggledList)
        currentDeliveryList = toggledList
    }

    override fun showEmpty() {
        // Performs at most one deferred reload per pending notification, however many arrived
        // during refresh.
        if (!isRefreshNeedShown) return
        isRefreshNeedShown = false
        setLoading(true)
    }

    override fun showDeliveriesPage(itemPosition: Int, list: List<Any>) {
        // Same as showDeliveries but toggles a shop's deliveries; the result is also kept for
        // restoring expansion on reload.
        val toggledList = deliveryItemsProcessor.toggleShopItems(itemPosition, list)
        view.showItems(toggledList)
        currentDeliveryList = toggledList
    }
}
