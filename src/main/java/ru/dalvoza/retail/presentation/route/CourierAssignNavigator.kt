/*
 * Handles a courier-assign deep route by opening the tasks tab with CourierAssignCallback. The
 * callback then selects courier deliveries on the tasks screen.
 */
package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Навигатор на назначение заданий курьеру
 */
internal class CourierAssignNavigator(
    tabController: FragmentTabController<EmployeeTab, *>
) : RouteSourceBinder<DeepRoute> {

    private val tabController = (tabController as TabNavigator<EmployeeTab, *>)

    override fun navigate(route: DeepRoute, source: DeepRouteSource) {
        // Any route other than CourierAssignRoute throws ClassCastException.
        route as CourierAssignRoute
        // The route carries no data, so the same singleton callback is used for every call.
        tabController.showTasksTab(source, CourierAssignCallback)
    }
}
