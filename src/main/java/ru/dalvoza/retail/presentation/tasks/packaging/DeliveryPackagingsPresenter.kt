/*
 * Presents a paged list of delivery packagings and reacts to taps and task pushes. start() loads
 * the first page through PagingHelper and listens for task-count pushes whose URI routes to
 * packing tasks. Each reload disposes the previous load, and each first page also signals a
 * task-count refresh. The first page also loads the current employee id once and keeps it in
 * employeeId, which decides how every later page marks its items. Taps load one packaging or the
 * current shop with progress shown, and stop() removes the packaging push filter.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import io.reactivex.Single
import packaging.GetDeliveryPackaging
import packaging.GetPackagingOrders
import ru.dalvoza.core.rx.SchedulerProvider as RxSchedulers
import ru.dalvoza.di.PushFilterRegistry as PushNotificationFilter
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee as GetEmployee
import ru.dalvoza.domain.task.TaskLockedException
import ru.dalvoza.domain.task.packaging.DeliveryPackaging
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import ru.dalvoza.presentation.base.recyclerview.universal_paging.PagingHelper
import app.packaging.PackagingDetails as DeliveryPackagingView
import app.packaging.toPackagingDetails as asView
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.retail.presentation.notification.TaskCountPush
import ru.dalvoza.retail.presentation.route.TasksRouteParser as TasksDeepLinkRouteMapper
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop as GetShop
import notificator.RefreshTaskCountNotificator
import app.shops.LoadShopUseCase
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.retail.presentation.tasks.packaging.PackDeepLinkPushFilter as DeliveryPackagingsPushFilter

/**
 * Every view call goes through viewState, and every Rx chain subscribes on the io scheduler and
 * observes on the main scheduler. Subscriptions are added to the shared disposables, so the base
 * presenter's stop can clear them.
 */
class DeliveryPackagingsPresenter(
        private val getEmployee: GetEmployee,
        private val getPackagingOrders: GetPackagingOrders,
        private val getDeliveryPackaging: GetDeliveryPackaging,
        private val getShop: GetShop,
        private val refreshTaskCountNotificator: RefreshTaskCountNotificator,
        private val rxSchedulers: RxSchedulers,
        private val pushNotificator: PushNotificator,
        private val pushNotificationFilter: PushNotificationFilter,
        private val deliveryPackagingsPushFilter: DeliveryPackagingsPushFilter,
        private val tasksDeepLinkRouteMapper: TasksDeepLinkRouteMapper,
        internal val loadShopUseCase: LoadShopUseCase
) : BasePresenter<DeliveryPackagingsView>() {

    // The view under the name the calls below use.
    val viewState: DeliveryPackagingsView
        get() = view

    /**
     * Exposes the same scheduler provider as rxSchedulers to code in this module.
     */
    internal val schedulers: RxSchedulers
        get() = rxSchedulers

    /**
     * Holds the running page load in loadDisposable, which getDeliveryPackagings disposes before
     * each new paging run so a reload does not overlap the previous one.
     */
    internal val pagingHelper = PagingHelper(disposables, rxSchedulers)

    /**
     * Stays null until the first initial page has loaded the employee, and items built before that
     * treat no comment as matching.
     */
    internal var employeeId: String? = null

    // While paused, a task push only marks the list for reload instead of refreshing it
    var paused = true

    /**
     * Set to true when a packing push arrives while paused.
     */
    var reloadPending = false

    /**
     * Starts paging from the first page, and only an initial page request triggers the task-count
     * refresh and, if still needed, the employee lookup.
     */
    fun getDeliveryPackagings() {
        pagingHelper.loadDisposable.dispose()

        // Always true, so every first-page load shows the progress indicator after clearing the
        // refreshing state.
        val showLoading = true

        pagingHelper.startPaging(
                request = { pageRequest ->
                    if (pageRequest.isInitial)
                        refreshTaskCountNotificator.subject.onNext(Unit)

                    val packagingsRequest = getPackagingOrders.execute(
                            GetPackagingOrders.Params(pageRequest)
                    )

                    // The employee id is loaded once, alongside the first page
                    if (pageRequest.isInitial && employeeId == null)
                        packagingsRequest
                                .flatMap { packagings ->
                                    getEmployee.execute(NoParams)
                                            .doOnSuccess {
                                                // Stores the id as a side effect, and the map then
                                                // passes the page through unchanged. If the employee
                                                // request fails, the flatMap fails the whole first
                                                // page.
                                                employeeId = it.id
                                            }
                                            .map { packagings }
                                }
                    else
                        packagingsRequest

                },
                toItems = { packagings ->
                    val deliveryPackagings = packagings.map { it.asView() }
                    deliveryPackagings
                            .map {
                                // Example with employeeId "e1": comment "e1" makes the item
                                // selected and collectable, null makes it selected but not
                                // collectable, and "e2" makes it neither.
                                PackagingAdapter.PackagingItem(
                                        delivery = it,
                                        selected = it.deliveryComment == employeeId ||
                                                it.deliveryComment == null,
                                        collectable = it.deliveryComment == employeeId
                                )
                            }
                            .also {
                                // Runs SelectPendingPackagingTask on the main scheduler with the
                                // packagings of this page, after their items have been built.
                                rxSchedulers.mainScheduler.scheduleDirect(
                                        SelectPendingPackagingTask(this, deliveryPackagings)
                                )
                            }

                },
                onItems = viewState::showPackagings,
                onLoadingStateChanged = {
                    viewState.setLoadingState(it)
                    viewState.setRefreshing(false)
                },
                onFirstPageEmpty = {
                    viewState.showEmpty()
                    viewState.hideEmpty()
                },
                onError = viewState::showError,
                onFirstPageError = {
                    viewState.hideProgress()
                },
                onFirstPageLoaded = {
                    viewState.hideProgress()
                    viewState.hideEmpty()
                },
                onFirstPageLoading = {
                    viewState.setRefreshing(false)
                    if (showLoading)
                        viewState.showProgress()
                }
        )
    }

    // Retry after an error, a pull to refresh or a tap on the "list updated" plate: reloads the list.
    fun onRetryClick() {
        getDeliveryPackagings()
    }

    /**
     * Loads the full packaging by the tapped item's id and shows it. Failures are split by type so
     * that stale or locked entries refresh the list.
     */
    fun onDeliveryPackagingClick(delivery: DeliveryPackagingView) {
        val showPackagingSingle: Single<DeliveryPackagingView> =
                getDeliveryPackaging
                        .execute(GetDeliveryPackaging.Params(delivery.id))
                        .map(DeliveryPackaging::asView)
                        .subscribeOn(rxSchedulers.ioScheduler)
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSubscribe {
                            // Progress is hidden here on success and on failure. On failure the
                            // error branch then sets the view state.
                            viewState.showProgress()
                        }
                        .doAfterSuccess {
                            viewState.hideProgress()
                        }
                        .doOnError {
                            viewState.hideProgress()
                        }

        // A NotFoundException shows its message and reloads the list. A TaskLockedException
        // reloads without any message, and any other error goes to showError.
        addDisposable(
                disposables,
                showPackagingSingle.subscribe(
                        viewState::showPackaging,
                        { error ->
                            when (error) {
                                is NotFoundException -> {
                                    viewState.showMessage(error.message)
                                    getDeliveryPackagings()
                                }
                                is TaskLockedException -> {
                                    viewState.hideError()
                                    getDeliveryPackagings()
                                }
                                else -> viewState.showError(error)
                            }
                        }
                )
        )
    }

    /**
     * Loads the current employee's shop and opens it. If the cast to Shop fails, the
     * ClassCastException reaches showError like any other failure.
     */
    fun onShopClick() {
        getShop.execute(NoParams)
                .map { it as Shop }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe {
                    viewState.showProgress()
                }
                .doAfterSuccess {
                    viewState.hideProgress()
                }
                .doOnError {
                    viewState.hideProgress()
                }
                .subscribe(viewState::goToShop, viewState::showError)
                .let { addDisposable(disposables, it) }
    }

    /**
     * The first load starts before the push subscription, so a push arriving meanwhile only sets
     * the refreshing state or reloadPending.
     */
    override fun start() {
        getDeliveryPackagings()

        pushNotificator.subscribeToNotifications(TaskCountPush::class.java)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .filter {
                    // Drops a push that has no push or URI, whose URI does not parse to a route,
                    // or whose route type is not PACK. For example, a URI parsed to a PACK route
                    // passes, and one that parses to null is dropped by the false default.
                    it.push?.uri?.let {
                        tasksDeepLinkRouteMapper.parseTasksRoute(it)?.taskType == TasksRoute.TaskRouteType.PACK
                    } ?: false
                }
                .subscribe(
                        {
                            // While paused, the reload is only recorded. Otherwise the view is
                            // only switched to its refreshing state, and no load starts here.
                            if (paused)
                                reloadPending = true
                            else
                                viewState.setRefreshing(true)
                        },
                        { }
                )
                .let { addDisposable(disposables, it) }
    }

    override fun stop() {
        super.stop()

        // Runs after the base stop, which removes this presenter's packaging filter from the
        // shared push filter registry.
        pushNotificationFilter.removeFilter(deliveryPackagingsPushFilter)
    }
}


// The view shows and hides the progress as its loading state.
private fun DeliveryPackagingsView.showProgress() = showLoading()

/**
 * Called when the first page loads or fails and when a packaging or shop request ends.
 */
private fun DeliveryPackagingsView.hideProgress() = hideLoading()
