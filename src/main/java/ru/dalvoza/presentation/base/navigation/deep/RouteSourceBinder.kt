package ru.dalvoza.presentation.base.navigation.deep

interface RouteSourceBinder<T : DeepRoute> {
  /**
   * source says whether the route came from a push, with its id, or from a deeplink.
   */
  fun bind(route: T, source: DeepRoute.DeepRouteSource)
}
