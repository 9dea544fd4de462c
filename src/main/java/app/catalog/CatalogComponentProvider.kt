package app.catalog

import ru.dalvoza.presentation.catalog.catalog.presentation.LinkPushProcessor

interface CatalogComponentProvider {
    fun catalogComponent(): LinkPushProcessor.PresenterArgs

    object CatalogComponentHolder {
        /**
         * Stays null until assigned, so readers must handle the null case.
         */
        var instance: CatalogComponentProvider? = null
    }
}
