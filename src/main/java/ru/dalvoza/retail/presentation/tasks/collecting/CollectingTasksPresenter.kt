/*
 * Drives the collecting tasks screen: it builds a paged list whose pages come from the
 * collecting-tasks data source, maps each task to a COLLECT or UNCOLLECT item and hands the list
 * to the view. start() subscribes to task-change events and task-count pushes, then runs the first
 * load. Change events reload the list, pushes only turn on the refreshing indicator, and both are
 * deferred into pendingReload while paused. The first page also loads the current employee, whose
 * id decides which items count as assigned and which task is reopened. Opening a task refetches
 * it, and a missing or locked task emits a change event that leads to a reload.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import notificator.RefreshTaskCountNotificator
import notificator.TasksChangeNotificator
import ru.dalvoza.di.PushFilterRegistry as PushNotificationFilter
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.task.Task
import ru.dalvoza.domain.task.TaskLockedException
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSource2
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSourceFactory
import app.delivery2.OrderData as TaskView
import app.delivery2.toOrderData as asView
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.retail.presentation.notification.TaskCountPush
import ru.dalvoza.retail.presentation.route.TasksRouteParser as TasksDeepLinkRouteMapper
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.core.rx.SchedulerProvider
import app.shops.LoadShopUseCase
import app.tasks.GetTasksUseCase
import app.tasks.TaskActionUseCase
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.task.Task.Type as RetailPeTaskType
import ru.dalvoza.retail.presentation.tasks.collecting.TasksPushFilter as CollectingTasksPushFilter

class CollectingTasksPresenter(
    private val rxSchedulers: SchedulerProvider,
    internal val getEmployee: GetCurrentEmployee,
    private val getCollectingTasks: GetTasksUseCase,
    private val getTask: TaskActionUseCase,
    private val getShop: LoadShopUseCase,
    private val tasksChangeNotificator: TasksChangeNotificator,
    private val refreshTaskCountNotificator: RefreshTaskCountNotificator,
    private val pushNotificator: PushNotificator,
    private val pushNotificationFilter: PushNotificationFilter,
    private val collectingTasksPushFilter: CollectingTasksPushFilter,
    private val tasksDeepLinkRouteMapper: TasksDeepLinkRouteMapper
): BasePresenter<CollectingTasksView>() {

    /**
     * Holds only the subscription of the most recent page request, because each page load
     * overwrites it.
     */
    private var tasksDisposable: Disposable? = null
    // While paused, changes are only remembered and the list is not reloaded
    private var paused: Boolean = false
    private var pendingReload: Boolean = false
    /**
     * Set by EmployeeIdConsumer during each first-page load, then compared against task notes in
     * toTaskItems and when reopening a task.
     */
    var employeeId: String? = null

    // The names CollectingTasksAndroidView and AndroidTaskCallback use for this presenter's state
    // and collaborators.
    internal val schedulers: SchedulerProvider get() = rxSchedulers
    internal val loadShopUseCase: LoadShopUseCase get() = getShop
    internal val viewState: CollectingTasksView get() = view
    internal val routeHandlerRegistry: PushNotificationFilter get() = pushNotificationFilter
    internal val routeHandler: CollectingTasksPushFilter get() = collectingTasksPushFilter
    internal var isSuspended: Boolean
        get() = paused
        set(value) {
            paused = value
        }
    internal val hasPendingReload: Boolean get() = pendingReload

    internal fun reloadTasks(showLoading: Boolean) = getTasks(showLoading)

    init {
        // Feeds the paging config in getTasks: 20 items per page and for the initial load, with
        // prefetch at 10.
        getCollectingTasks.pageSize = 20
    }

    /**
     * The Completable is created once, but defer makes every subscription call getEmployee again,
     * so each reload's first page refetches the employee and updates employeeId.
     */
    private val initEmployeeId = lazy {
        Completable.defer {
            getEmployee.execute(NoParams).doOnSuccess(EmployeeIdConsumer(this)).ignoreElement()
        }
    }

    fun getTasks(showLoading: Boolean) {
        // Cancels a page request still in flight from the previous list before a new data source
        // is built.
        tasksDisposable?.dispose()
        // The reload happening now covers any change that was deferred while paused.
        pendingReload = false

        val dataSourceFactory =
            PagingDataSourceFactory(
                PagingDataSource2 { page, itemsListener ->
                    tasksDisposable = getCollectingTasks.taskDataSource.getCollectingTasks(page, getCollectingTasks.pageSize, null)
                        .let {
                            // The employee id is loaded together with the first page
                            if (page == 1) {
                                // Waiting on the employee before mapping means toTaskItems sees a
                                // fresh employeeId for page 1, and a failed employee load fails
                                // the page through the error handler below.
                                it.flatMap { result -> initEmployeeId.value.andThen(Single.just(result)) }
                            } else {
                                it
                            }
                        }
                        .doOnSuccess {
                            // Each successful page asks listeners to refresh the task count.
                            refreshTaskCountNotificator.subject.onNext(Unit)
                        }
                        .doOnSuccess { itemsListener.onPageInfo(it.count, it.items.size) }
                        .map { it.items.map { task -> task.asView() } }
                        .map { toTaskItems(it) }
                        .subscribeOn(rxSchedulers.ioScheduler)
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSubscribe {
                            // Later pages show the list's footer loading state, while page 1
                            // relies on the full-screen loading started in the builder chain's
                            // doOnSubscribe.
                            if (page > 1) {
                                view.showLoadingState(LoadingState.PROCESS)
                            }
                        }
                        // The paged list loads its pages on the fetch thread; the loading callbacks touch views.
                        .subscribeOn(rxSchedulers.mainScheduler)
                        .doAfterSuccess { items ->
                            if (page > 1) {
                                view.showLoadingState(null)
                            }
                            // Only an empty first page means there are no tasks; any other page,
                            // empty or not, hides the loading indicator.
                            if (page == 1 && items.isEmpty()) {
                                view.showEmptyState()
                            } else {
                                view.hideLoading()
                            }
                            if (page == 1) {
                                view.hideEmptyState()
                            }
                            // Reopen the task that belongs to the current employee
                            val openedTask = items.find { it.task.note == employeeId }?.task
                            if (openedTask != null) {
                                // Opening goes through onTaskClick, so the task is refetched and
                                // its screen is chosen by type.
                                onTaskClick(openedTask)
                            }
                        }
                        .subscribe(
                            itemsListener::onItems,
                            { throwable ->
                                when (throwable) {
                                    is NotFoundException -> {
                                        // An empty page is still delivered so the paged list gets
                                        // its callback, and the shown message comes from the
                                        // exception.
                                        itemsListener.onItems(emptyList())
                                        view.showMessage(throwable.message)
                                        view.hideLoading()
                                    }
                                    else -> {
                                        // A first-page failure shows the full error, while a
                                        // failure on a later page only marks the footer as failed
                                        // and keeps the items already loaded.
                                        if (page == 1) {
                                            view.showError(throwable)
                                        } else {
                                            view.showLoadingState(LoadingState.ERROR)
                                            view.hideLoading()
                                        }
                                    }
                                }
                            }
                        )
                    // Adding each page request to the presenter's disposables gives it the same
                    // lifetime as the other subscriptions.
                    tasksDisposable?.let { addDisposable(disposables, it) }
                })

        // With pageSize 20, the prefetch distance is 20 / 2 = 10, so the next page is requested
        // when 10 unseen items remain.
        val config = PagedList.Config.Builder()
            .setPrefetchDistance(getCollectingTasks.pageSize / 2)
            .setPageSize(getCollectingTasks.pageSize)
            .setInitialLoadSizeHint(getCollectingTasks.pageSize)
            .build()

        // Pages are fetched on the io scheduler, and each emitted PagedList goes straight to
        // view.showTasks.
        RxPagedListBuilder(dataSourceFactory, config)
            .setFetchScheduler(rxSchedulers.ioScheduler)
            .buildObservable()
            .doOnSubscribe {
                // Clears any pull-to-refresh indicator, including one turned on by a task-count
                // push.
                view.setRefreshing(false)
                if (showLoading) {
                    view.showLoading()
                }
            }
            .subscribe(view::showTasks)
            .let { addDisposable(disposables, it) }
    }

    private fun toTaskItems(orders: List<TaskView>): List<TaskDelegate.TaskItem> =
        orders.map { order ->
            val isAssigned = order.note == employeeId || order.note == null
            // This when must cover every task type, so a new type needs its own item class here.
            when (order.type) {
                RetailPeTaskType.COLLECT -> TaskDelegate.TaskItem.ToCollectTaskItem(order, isAssigned)
                RetailPeTaskType.UNCOLLECT -> TaskDelegate.TaskItem.CollectedTaskItem(order, isAssigned)
            }
        }

    fun onTaskClick(task: TaskView) {
        // Refetches the task by id instead of using the list row, so the opened screen gets
        // current data.
        getTask.taskDataSource.getTask(task.id)
            .map(Task::asView)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doAfterSuccess { view.hideLoading() }
            .subscribe(
                {
                    when (it.type) {
                        RetailPeTaskType.COLLECT -> view.openCollectTask(it)
                        RetailPeTaskType.UNCOLLECT -> view.openUncollectTask(it)
                    }
                },
                {
                    when (it) {
                        is NotFoundException -> {
                            // A vanished or locked task means the list is stale, and the change
                            // event makes start()'s subscription reload it, or defer the reload
                            // while paused.
                            tasksChangeNotificator.subject.onNext(Unit)
                            view.showMessage(it.message)
                        }
                        is TaskLockedException -> {
                            tasksChangeNotificator.subject.onNext(Unit)
                            view.showRefreshing()
                        }
                        else -> view.showError(it)
                    }
                }
            )
            .let { addDisposable(disposables, it) }
    }

    override fun start() {
        // hide() exposes only the observable side of the subject to this subscription.
        tasksChangeNotificator.subject.hide()
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({
                if (paused) {
                    pendingReload = true
                } else {
                    view.hideNetworkError()
                    getTasks(true)
                }
            }, {})
            .let { addDisposable(disposables, it) }

        pushNotificator.subscribeToNotifications(TaskCountPush::class.java)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .filter {
                // Only pushes whose uri parses to a COLLECT or UNCOLLECT tasks route pass, and a
                // null push, uri or route yields false.
                it.push?.uri
                    ?.let { tasksDeepLinkRouteMapper.parseTasksRoute(it) }
                    ?.let {
                        it.taskType == TasksRoute.TaskRouteType.COLLECT ||
                            it.taskType == TasksRoute.TaskRouteType.UNCOLLECT
                    }
                    ?: false
            }
            .subscribe({
                if (paused) {
                    pendingReload = true
                } else {
                    // Only the refreshing indicator is turned on here, because this handler starts
                    // no reload.
                    view.setRefreshing(true)
                }
            }, {})
            .let { addDisposable(disposables, it) }

        // The first load runs with the full-screen loading once both listeners are set up.
        getTasks(true)
    }

    override fun stop() {
        super.stop()
        // Runs after the base stop() and removes collectingTasksPushFilter from the push filter
        // registry.
        pushNotificationFilter.removeFilter(collectingTasksPushFilter)
    }
}
