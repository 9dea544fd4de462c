/*
 * Sends a TasksRoute to the tasks tab using the navigator's dedicated showTasksTab call rather
 * than the generic showTab used by the delivery navigator.
 */
package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class TasksRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<TasksRoute> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    override fun navigate(route: TasksRoute, source: DeepRoute.DeepRouteSource) {
        // The route, with its optional task type, reaches the tab only through TasksRouteCallback.
        tabNavigator.showTasksTab(source = source, callback = TasksRouteCallback(route))
    }

}
