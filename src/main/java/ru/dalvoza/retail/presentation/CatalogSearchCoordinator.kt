/*
 * Opens catalog search by asking the CatalogNavigator registered in ServiceLocator for a search
 * fragment built from the query, then dispatches a forward to it on the given router.
 */
package ru.dalvoza.retail.presentation

import locator.ServiceLocator
import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import app.navigation.route
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator

class CatalogSearchCoordinator : CatalogCoordinator {
    override fun openSearch(router: RootCommand, appearSide: CatalogCoordinator.SearchAppearSide, query: String) {
        // Looked up on every call rather than held in a field.
        val catalogNavigator = ServiceLocator
                .get(CatalogNavigator::class.java)
        val searchFragment = (catalogNavigator
                .createSearchFragment(query)).route()
        router.dispatch(ForwardCommand2(searchFragment, true))
    }
}
