package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.TabRouterCallback
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class DeliveryPackagingRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<DeliveryRoute> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    /**
     * Opens the TASKS tab with force = true. The delivery id reaches that tab only through
     * the callback, which holds the route.
     */
    override fun navigate(route: DeliveryRoute, source: DeepRoute.DeepRouteSource) {
        tabNavigator.showTab(
            tab = EmployeeTab.TASKS,
            source = source,
            force = true,
            callback = TabRouterCallback(DeliveryPackagingCallback(route))
        )
    }

}
