package taskcomponent

import app.shops.LoadShopUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.retail.presentation.route.TasksRouteParser
import app.di.AppComponent as EmployeeGraph
import core.CoreComponent

/**
 * The collecting task list's graph: the app core ([coreComponent]: context, schedulers) and the
 * employee graph ([dataComponent]: task, profile and shop data sources). Built once by the first
 * CollectingTasksAndroidView and kept in [CollectingTasksComponentHolder].
 */
class CollectingTasksComponent(
    val coreComponent: CoreComponent,
    val dataComponent: EmployeeGraph,
) {
    /** A new screen component on every call; the objects it makes are not shared. */
    fun screenComponent(): CollectingTasksScreenComponent = CollectingTasksScreenComponent(this)
}

/** Makes the list screen's use cases from [parent]'s data sources. */
class CollectingTasksScreenComponent(val parent: CollectingTasksComponent) {

    /** The signed-in employee (the seller whose tasks are listed). */
    fun currentSeller(): GetCurrentEmployee = GetCurrentEmployee(parent.dataComponent.getEmployeeProfile())

    /** Loads a task's shop for the "about shop" sheet. */
    fun taskInteractor(): LoadShopUseCase = LoadShopUseCase(parent.dataComponent.getEmployeeShopsDataSource())

    /** Reads the task routes out of push and deep link uris. */
    fun routeParser(): TasksRouteParser = TasksRouteParser(parent.coreComponent.context())
}

/** Holds the one [CollectingTasksComponent]; unset until the first list view builds it. */
object CollectingTasksComponentHolder {
    lateinit var INSTANCE: CollectingTasksComponent
}
