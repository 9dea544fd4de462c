package app.catalog

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent

interface CatalogComponentProvider {
    fun catalogComponent(): CatalogComponent.Factory

    object CatalogComponentHolder {
        /**
         * Set when the app graph is built (app.di5.AppComponentImpl); reading it earlier throws.
         */
        lateinit var instance: CatalogComponentProvider
    }
}
