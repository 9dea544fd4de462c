package ru.dalvoza.retail.presentation.route

import ru.dalvoza.design.navigation.tab.TabRouterCallback
import app.deeplink.ArticleDeepLink
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class ProductRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<ArticleDeepLink> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    /**
     * Targets HOME like the portal and promotion navigators, but passes force = true. The
     * callback receives this navigator, the article link and the source.
     */
    override fun navigate(route: ArticleDeepLink, source: DeepRoute.DeepRouteSource) {
        tabNavigator.showTab(
            tab = EmployeeTab.HOME,
            source = source,
            force = true,
            callback = TabRouterCallback(ProductRouteCallback(this, route, source))
        )
    }

}
