/*
 * Supplies the search screens' setups. The primary setup fixes the screen style to TRANSPARENT,
 * and the secondary setup carries no settings at all.
 */
package ru.dalvoza.retail.presentation

import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.ProductScreenHolder

class SearchScreenConfigProvider : ProductScreenHolder {

    override val primaryScreen = SearchScreenConfig()
    override val secondaryScreen = SearchScreenSettings()

    class SearchScreenSettings

    /**
     * Every instance has the same TRANSPARENT style; there is no way to change it.
     */
    class SearchScreenConfig {
        val screenStyle: CatalogFeatureConfig.SearchScreenConfig.ScreenStyle =
                CatalogFeatureConfig.SearchScreenConfig.ScreenStyle.TRANSPARENT
    }
}

/** The search screens' setups under the names ProductScreenHolder imports. */
typealias SearchScreenConfig = SearchScreenConfigProvider.SearchScreenConfig

typealias SearchScreenSettings = SearchScreenConfigProvider.SearchScreenSettings
