package ru.dalvoza.importantdates.router

import ru.terrakok.cicerone.Screen

/**
 * Creates the important dates screen opened from the navigation groups (looked up in
 * ServiceLocator; no implementation is registered).
 */
interface ImportantDatesRouter {
    fun createImportantDatesScreen(): Screen
}
