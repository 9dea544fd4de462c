/*
 * Routes a HomeDeepLink2 to the PROFILE employee tab through the tab controller, which it holds
 * through its TabNavigator interface.
 */
package ru.dalvoza.retail.presentation.route

import app.deeplink.HomeDeepLink2
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class ProfileRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>,
) : RouteSourceBinder<HomeDeepLink2> {

    private val tabNavigator: TabNavigator<EmployeeTab, *> = tabController

    override fun navigate(route: HomeDeepLink2, source: DeepRoute.DeepRouteSource) {
        // The link's contents are never read and no callback is attached, so only the tab switch
        // happens.
        tabNavigator.showTabWithoutCallback(tab = EmployeeTab.PROFILE, source = source)
    }

}
