/*
 * Holds the two search screen configurations that CatalogNavigator exposes as catalogScreens.
 */
package ru.dalvoza

import ru.dalvoza.retail.presentation.SearchScreenConfig
import ru.dalvoza.retail.presentation.SearchScreenSettings

interface ProductScreenHolder {
    val primaryScreen: SearchScreenConfig
    val secondaryScreen: SearchScreenSettings
}
