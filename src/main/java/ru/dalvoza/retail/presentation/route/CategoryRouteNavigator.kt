/*
 * Opens the home tab and replaces its root with either the catalog groups list or a specific
 * category's catalog, depending on the deep link. The chosen fragment is tagged with the
 * deep-route source before routing.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.ReplaceCommand
import app.deeplink.CatalogDeepLink
import locator.ServiceLocator
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Навигатор для категорий
 */
internal class CategoryRouteNavigator(
    tabController: FragmentTabController<EmployeeTab, *>
) : RouteSourceBinder<DeepRoute> {

    private val tabController = (tabController as TabNavigator<EmployeeTab, *>)

    override fun navigate(route: DeepRoute, source: DeepRouteSource) {
        // Only CatalogDeepLink routes are accepted; any other route throws ClassCastException. The
        // cast also smart-casts route for the fields read below.
        route as CatalogDeepLink
        // The HOME tab is shown here with true as the third argument, while the banner-group
        // navigator passes false for the same tab.
        tabController.showTab(EmployeeTab.HOME, source, true) { tab ->
            tab.root().dispatch(
                ReplaceCommand(
                    if (route.categoryIdOrSlug.isEmpty()) {
                        // An empty categoryIdOrSlug opens the top-level groups list and ignores
                        // the segments and sort.
                        ServiceLocator.get(CatalogRouter::class.java).getGroupsFragment()
                    } else {
                        // A non-empty id or slug opens that category, passing its segments and a
                        // sort parsed from the route's sort slug by ProductsSort.fromSlug.
                        ServiceLocator.get(CatalogRouter::class.java).createCatalogFragment(
                            route.categoryIdOrSlug,
                            route.segments,
                            ProductsSort.fromSlug(slug = route.sort)
                        )
                    }.also { fragment -> fragment.setRouteSource(source) }
                        .route()
                )
            )
        }
    }
}
