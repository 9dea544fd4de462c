package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/** Преобразователь интента в маршрут. */
interface RouteParser<T : DeepRoute> {
  /**
   * Возвращает маршрут из интента.
   * Returns null when the intent is not for this route, and the handler then tries the next
   * parser.
   */
  fun parse(intent: Intent): T?
}
