package ru.dalvoza.presentation.base.navigation.deep

/** Установщик источника открытия маршрута. */
interface RouteSourceBinder<in T : DeepRoute> {
  /**
   * source says whether the route came from a push, with its id, or from a deeplink.
   */
  fun navigate(route: T, source: DeepRoute.DeepRouteSource)
}
