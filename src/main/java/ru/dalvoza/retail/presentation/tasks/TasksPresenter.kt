/*
 * Loads the current employee and turns their roles into the list of task routes shown on the tasks
 * screen, then selects one of them. start and refreshRoles both run the same load. Until the first
 * load succeeds, selectTaskType stores the choice so the load can select it; after that it
 * switches the view directly. Loading, content and error states are pushed to the view around the
 * request.
 */
package ru.dalvoza.retail.presentation.tasks

import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.presentation.route.TasksRoute.TaskRouteType

internal class TasksPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val getEmployee: GetCurrentEmployee,
) : BasePresenter2<TasksView>(), TasksPresenterApi {

    // Task type requested before the roles were loaded
    private var pendingTaskType: TaskRouteType? = null
    /**
     * Set on the first successful load and never reset, so from then on selections go straight to
     * the view.
     */
    private var rolesLoaded = false

    // The shop's task lists that showRoutes lays out (UNCOLLECT opens the same list as COLLECT).
    private val merchandiserRoutes = listOf(
        TaskRouteType.COLLECT, TaskRouteType.PACK, TaskRouteType.DELIVER, TaskRouteType.PICKUP,
        TaskRouteType.RETURNS, TaskRouteType.PACKAGES_ACQUIRING, TaskRouteType.SHIPPING_UNPACK,
    )
    private val courierRoutes = listOf(TaskRouteType.COURIER_DELIVERIES)
    private val shipperRoutes = listOf(TaskRouteType.COURIER_SHIPMENTS)

    private fun getEmployeeRoles() {
        disposables += getEmployee.execute(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .subscribe(
                { employee ->
                    rolesLoaded = true

                    // Each role contributes its own list, in the order merchandiser, courier,
                    // shipper. For example, an employee with the merchandiser and courier roles
                    // gets the seven shop routes followed by COURIER_DELIVERIES.
                    val currentRoutes = if (Employee.Role.MERCHANDISER in employee.roles) {
                        merchandiserRoutes
                    } else {
                        emptyList()
                    }

                    val courierRoutes = if (Employee.Role.COURIER in employee.roles) {
                        courierRoutes
                    } else {
                        emptyList()
                    }

                    val shipperRoutes = if (Employee.Role.SHIPPER in employee.roles) {
                        shipperRoutes
                    } else {
                        emptyList()
                    }

                    // Collection plus builds a new ArrayList, which is the type
                    // TasksView.showRoutes takes.
                    val routes = (currentRoutes + courierRoutes + shipperRoutes) as ArrayList<TaskRouteType>

                    view.showRoutes(routes)
                    // A pending choice wins over the first route; with no pending choice, routes
                    // must be non-empty or first() throws.
                    val selectedTaskType = pendingTaskType ?: routes.first()
                    view.showSelectedTask(selectedTaskType)
                    view.showContent()
                },
                view::showError
            )
    }

    override fun start() {
        getEmployeeRoles()
    }

    override fun refreshRoles() {
        getEmployeeRoles()
    }

    override fun selectTaskType(taskType: TaskRouteType) {
        if (rolesLoaded) {
            view.showSelectedTask(taskType)
        } else {
            pendingTaskType = taskType
        }
    }
}
