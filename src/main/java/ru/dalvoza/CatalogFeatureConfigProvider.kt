package ru.dalvoza

/** Gives the app's [CatalogFeatureConfig]; the search screen gets it from the ServiceLocator. */
fun interface CatalogFeatureConfigProvider {
    fun get(): CatalogFeatureConfig
}
