package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.TabRouterCallback
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class PortalPageRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<UrlRoute> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    /**
     * Shows HOME with force = false. The callback gets this navigator, the route and the
     * source, so the URL is handled after the switch.
     */
    override fun navigate(route: UrlRoute, source: DeepRoute.DeepRouteSource) {
        tabNavigator.showTab(
            tab = EmployeeTab.HOME,
            source = source,
            force = false,
            callback = TabRouterCallback(PortalPageCallback(this, route, source))
        )
    }
}
