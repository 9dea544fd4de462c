package ru.dalvoza

import app.navigation.RootCommand

/** Opens the catalog search of the app on top of the screen that asks for it. */
interface CatalogCoordinator {

    /** Opens the search for [query] through [router]; [appearSide] is where it slides in from. */
    fun openSearch(router: RootCommand, appearSide: SearchAppearSide, query: String)

    enum class SearchAppearSide {
        RIGHT,
    }
}
