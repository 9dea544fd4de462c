package ru.dalvoza.presentation.base.navigation.deep

/** Установщик источника открытия маршрута. */
interface RouteSourceBinder<in T : DeepRoute> {
  /**
   * Устанавливает источник открытия маршрута.
   * @param source Источник маршрута (пуш, диплинк и т.д.).
   * source says whether the route came from a push, with its id, or from a deeplink.
   */
  fun navigate(route: T, source: DeepRoute.DeepRouteSource)
}
