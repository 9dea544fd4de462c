package app.catalog

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent

interface CatalogComponentProvider {
    fun catalogComponent(): CatalogComponent.Factory

    object CatalogComponentHolder {
        /**
         * Stays null until assigned, so readers must handle the null case.
         */
        var instance: CatalogComponentProvider? = null
    }
}
