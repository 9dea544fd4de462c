/*
 * Opens the home tab and replaces its root screen with the home fragment built for a banner group
 * slug, tagging that fragment with the deep-route source.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.ReplaceCommand
import app.deeplink.BannersGroupDeepLink
import ru.dalvoza.domain.promotion.BannerGroupName as HomeArgs
import locator.ServiceLocator
import ru.dalvoza.HomeFragmentFactory as HomeRouter
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Навигатор для баннерной группы
 */
internal class BannersGroupRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>
) : RouteSourceBinder<DeepRoute> {

    /**
     * The constructor accepts a FragmentTabController, but this cast requires it to also be a
     * TabNavigator; any other implementation fails with ClassCastException at construction.
     */
    private val tabController = (tabController as TabNavigator<EmployeeTab, *>)

    override fun navigate(route: DeepRoute, source: DeepRouteSource) {
        // Only BannersGroupDeepLink routes are handled; any other DeepRoute throws
        // ClassCastException here. The cast also smart-casts route for the slug access below.
        route as BannersGroupDeepLink

        // Once the HOME tab is shown, the callback replaces that tab's root with the banner-group
        // home fragment.
        tabController.showTab(EmployeeTab.HOME, source, false) { tab ->
            tab.root().dispatch(
                ReplaceCommand(
                    ServiceLocator.get(HomeRouter::class.java).createHomeFragment(
                        HomeArgs.BannersGroup(route.bannersGroupSlug)
                    ).also { fragment -> fragment.setRouteSource(source) }
                        .route()
                )
            )
        }
    }
}
