/*
 * Handles a home deep link by opening the CHECKS tab, not HOME, with no follow-up callback.
 */
package ru.dalvoza.retail.presentation.route

import app.deeplink.HomeDeepLink
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Навигатор для главной - чек-лист открывается
 */
internal class HomeRouteNavigator(tabController: FragmentTabController<EmployeeTab, *>) : RouteSourceBinder<DeepRoute> {

    private val tabController = (tabController as TabNavigator<EmployeeTab, *>)

    override fun navigate(route: DeepRoute, source: DeepRouteSource) {
        // Any route other than HomeDeepLink throws ClassCastException. The link's contents are not
        // used after the cast.
        route as HomeDeepLink
        // Because no callback is passed, whatever screen is currently on the CHECKS tab is left as
        // it is.
        tabController.showTabWithoutCallback(EmployeeTab.CHECKS, source)
    }
}
