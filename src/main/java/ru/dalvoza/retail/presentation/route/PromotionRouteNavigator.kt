package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.TabRouterCallback
import app.deeplink.PromotionDeepLink
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class PromotionRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<PromotionDeepLink> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    /**
     * Shows HOME with force = false, as PortalPageRouteNavigator does. The callback
     * receives this navigator, the promotion link and the source to finish navigation.
     */
    override fun navigate(route: PromotionDeepLink, source: DeepRoute.DeepRouteSource) {
        tabNavigator.showTab(
            tab = EmployeeTab.HOME,
            source = source,
            force = false,
            callback = TabRouterCallback(PromotionRouteCallback(this, route, source))
        )
    }

}
