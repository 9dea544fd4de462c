package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/** Преобразователь интента в маршрут. */
interface RouteParser<T : DeepRoute> {

    /** Возвращает маршрут из интента */
    fun parse(intent: Intent): T
}
