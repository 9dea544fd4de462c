/*
 * Opens the TASKS employee tab for a TaskCountRoute via showTabWithoutCallback, passing the route
 * source through.
 */
package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class TaskCountRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<TaskCountRoute> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    override fun navigate(route: TaskCountRoute, source: DeepRoute.DeepRouteSource) {
        // The route has no data to forward, so unlike TasksRouteNavigator no callback follows the
        // tab switch.
        tabNavigator.showTabWithoutCallback(tab = EmployeeTab.TASKS, source = source)
    }

}
