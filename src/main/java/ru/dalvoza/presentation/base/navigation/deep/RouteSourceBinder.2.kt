package ru.dalvoza.presentation.base.navigation.deep

import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource

/** Установщик источника открытия маршрута. */
interface RouteSourceBinder<T : DeepRoute> {

    /**
     * Устанавливает источник открытия маршрута.
     * @param routeSource Источник маршрута (пуш, диплинк и т.д.).
     */
    fun bind(route: T, routeSource: DeepRouteSource)
}
