package ru.dalvoza

/** How the catalog screens of this app are set up. */
interface CatalogFeatureConfig {

    val searchScreenConfig: SearchScreenConfig

    /** The search screen's look. */
    class SearchScreenConfig(val screenStyle: ScreenStyle) {

        enum class ScreenStyle {
            /** The search field sits in the screen's own toolbar; results replace the screen. */
            NORMAL,

            /** The search opens over the screen; results are pushed on top of it. */
            TRANSPARENT,
        }
    }
}
