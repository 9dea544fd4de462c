/*
 * Handles OpenAppRoute with an empty navigate, so receiving the route changes no tab and uses
 * neither argument.
 */
package ru.dalvoza.retail.presentation.route

import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder

class OpenAppRouteNavigator : RouteSourceBinder<OpenAppRoute> {

    override fun navigate(route: OpenAppRoute, source: DeepRoute.DeepRouteSource) {
    }

}
